// Stand-in for the host library's NDFBlock: a block's header (size, type) and its reading and writing.
package norman.ndf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A block of an NDF file. Subclasses read and write their data after the header.
 */
public abstract class NDFBlock {

	//Variables
	/** The block types. */
	public static final short NOBJTYPE_NVCDESCR_LANGUAGES = 0x0101;
	public static final short NOBJTYPE_NVCDESCR_COMPONENTS = 0x0102;
	public static final short NOBJTYPE_NVCCF_INSTALL = 0x0201;
	public static final short NOBJTYPE_NVCCF_START = 0x0202;
	public static final short NOBJTYPE_NVCCF_UPDATE = 0x0203;
	public static final short NOBJTYPE_NVCCF_INTERNET = 0x0204;
	public static final short NOBJTYPE_NVCCF_AUTHENTICATION = 0x0205;
	public static final short NOBJTYPE_NVCCF_LANWAN = 0x0206;

	/** The size of the block in bytes, including its header. */
	public short size;

	/** The type of the block. */
	public short type;

	/** The name the block is stored under. */
	public String name;



	//Constructor
	/** The constructor.
	 */
	public NDFBlock() {
	}//end NDFBlock constructor



	/** The constructor, which reads the named block from an NDFFile.
	 * @param myFile The NDFFile to read from.
	 * @param name The name of the block.
	 * @param type The type of the block.
	 * @throws BlockNotFoundException if the file has no block of that name.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if the block is of another type.
	 */
	public NDFBlock(NDFFile myFile, String name, short type) throws BlockNotFoundException, ClassNotFoundException, IOException {
		this.name = name;
		this.type = type;
		readExternal(new NDFInputStream(new ByteArrayInputStream(myFile.readBlock(name, 0))));
	}//end NDFBlock constructor



	//Public Methods
	/** Returns the size of the block header.
	 * @return The size of the header in bytes.
	 */
	public short getSize() {
		return 4;
	}//end getSize()



	/** Reads the block header.
	 * @param in The NDFInputStream to read from.
	 * @throws IOException if something went wrong while reading.
	 * @throws ClassNotFoundException if the header is of another type of block.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		size = in.readShort();
		short found = in.readShort();
		if (found != type)
			throw new ClassNotFoundException("Block " + name + " has type " + found + ", not " + type);
	}//end readExternal()



	/** Writes the block header, with the size of the whole block.
	 * @param out The NDFOutputStream to write to.
	 * @throws IOException if something went wrong while writing.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		size = getSize();
		out.writeShort(size);
		out.writeShort(type);
	}//end writeExternal()



	/** Writes the block into an NDFFile under its name.
	 * @param myFile The NDFFile to write to.
	 * @param access The block's access.
	 * @throws IOException if something went wrong while writing.
	 */
	public void writeToFile(NDFFile myFile, int access) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(getSize());
		writeExternal(new NDFOutputStream(out));
		myFile.writeBlock(name, access, out.toByteArray());
	}//end writeToFile()

}//end NDFBlock
