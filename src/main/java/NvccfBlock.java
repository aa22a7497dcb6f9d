import java.io.IOException;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents an NVCCF NDF block: the block header followed by the access and the flags of the
 * fields that hold a value.
 */
public class NvccfBlock extends NDFBlock {

	//Variables
	/** The access of the block. */
	public int access;

	/** One bit for each field of the subclass that holds a value. */
	public int validFlags;



	//Constructor
	/** The constructor.
	 */
	public NvccfBlock() {
	}//end NvccfBlock constructor



	/** The constructor, which loads data from an NDFFile.
	 * @param myFile The opened NDFFile input stream to load data from.
	 * @param name The name of the block.
	 * @param type The type of the block.
	 * @throws BlockNotFoundException if we can't find this type of block in the file.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if something went wrong when reading the file.
	 */
	public NvccfBlock(NDFFile myFile, String name, short type) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super(myFile, name, type);
	}//end NvccfBlock constructor



	//Public Methods
	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + 8);
	}//end getSize()



	/** Reads the block header, the access and the valid flags from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		access     = in.readInt();
		validFlags = in.readInt();
	}//end readExternal()



	/** Writes the block header, the access and the valid flags to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		super.writeExternal(out);
		out.writeInt(access);
		out.writeInt(validFlags);
	}//end writeExternal()

}//end NvccfBlock
