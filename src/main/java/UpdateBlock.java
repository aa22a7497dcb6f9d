import java.io.IOException;

import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Update NVCCF NDF block: the update mode and its times. Bits 0x01, 0x02, 0x04,
 * 0x08 and 0x10 of validFlags are mode, time2, time3, slack3 and time4.
 */
public class UpdateBlock extends NvccfBlock {

	//Variables
	/** The update mode, 0 to 4. */
	public int mode;

	/** A time in seconds. */
	public int time2;

	/** The scheduled time, in seconds since midnight. */
	public int time3;

	/** The tolerance of the scheduled time, in seconds. */
	public int slack3;

	/** A time in seconds. */
	public int time4;



	//Constructor
	/** The constructor.
	 */
	public UpdateBlock() {

		//Initialise superclass variables
		size = getSize();
		type = NOBJTYPE_NVCCF_UPDATE;

		this.name = "Update";

	}//end UpdateBlock constructor



	//Public Methods
	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + 20);
	}//end getSize()



	/** Reads all of the NVCCF block data into this UpdateBlock from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		mode   = in.readInt();
		time2  = in.readInt();
		time3  = in.readInt();
		slack3 = in.readInt();
		time4  = in.readInt();
	}//end readExternal()



	/** Writes all of the NVCCF block data from this UpdateBlock to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		super.writeExternal(out);
		out.writeInt(mode);
		out.writeInt(time2);
		out.writeInt(time3);
		out.writeInt(slack3);
		out.writeInt(time4);
	}//end writeExternal()

}//end UpdateBlock
