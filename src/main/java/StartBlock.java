import java.io.IOException;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Start NVCCF NDF block: the components to start. Bit 0x01 of validFlags is the
 * components.
 */
public class StartBlock extends NvccfBlock {

	//Variables
	/** The number of components. */
	public int items;

	/** The components; bit 0x08 of their flags starts them. */
	public CompEntry[] components;



	//Constructor
	/** The constructor.
	 */
	public StartBlock() {

		//Initialise superclass variables
		size = getSize();
		type = NOBJTYPE_NVCCF_START;

		//Initialise our variables
		components = new CompEntry[0];

		this.name = "Start";

	}//end StartBlock constructor



	/** The constructor, which loads data from an NDFFile.
	 * @param myFile The opened NDFFile input stream to load data from.
	 * @throws BlockNotFoundException if we can't find this type of block in the file.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if something went wrong when reading the file.
	 */
	public StartBlock(NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super(myFile, "Start", NDFBlock.NOBJTYPE_NVCCF_START);
	}//end StartBlock constructor



	//Public Methods
	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + 4 + (items * CompEntry.getSize()));
	}//end getSize()



	/** Reads all of the NVCCF block data into this StartBlock from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		components = CompEntry.readList(in);
		items = components.length;
	}//end readExternal()



	/** Writes all of the NVCCF block data from this StartBlock to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile, or a text is too long.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		super.writeExternal(out);
		CompEntry.writeList(out, components, items);
	}//end writeExternal()

}//end StartBlock
