import java.io.IOException;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Components block of the descriptor, which lists the components with their flags.
 */
public class ComponentBlock extends NDFBlock {

	//Variables
	/** The number of components. */
	public int items;

	/** The components. */
	public CompEntry[] list;



	//Constructor
	/** The constructor.
	 */
	public ComponentBlock() {
		size = getSize();
		type = NOBJTYPE_NVCDESCR_COMPONENTS;
		list = new CompEntry[0];
		this.name = "Components";
	}//end ComponentBlock constructor



	/** The constructor, which loads data from an NDFFile.
	 * @param myFile The opened NDFFile input stream to load data from.
	 * @throws BlockNotFoundException if we can't find this type of block in the file.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if something went wrong when reading the file.
	 */
	public ComponentBlock(NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super(myFile, "Components", NDFBlock.NOBJTYPE_NVCDESCR_COMPONENTS);
	}//end ComponentBlock constructor



	//Public Methods
	/** Returns the flags of a component.
	 * @param i The index of the component.
	 * @return The component's flags.
	 */
	public int getCompFlags(int i) {
		return list[i].flags;
	}//end getCompFlags()



	/** Returns the name of a component.
	 * @param i The index of the component.
	 * @return The component's name.
	 */
	public String getCompName(int i) {
		return list[i].name;
	}//end getCompName()



	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + 4 + (items * CompEntry.getSize()));
	}//end getSize()



	/** Reads the components from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		list  = CompEntry.readList(in);
		items = list.length;
	}//end readExternal()



	/** Writes the components to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		super.writeExternal(out);
		CompEntry.writeList(out, list, items);
	}//end writeExternal()

}//end ComponentBlock
