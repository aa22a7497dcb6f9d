import java.io.IOException;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Languages block of the descriptor, which lists the languages that can be installed.
 */
public class LanguageBlock extends NDFBlock {

	//Variables
	/** The number of languages. */
	public int items;

	/** The languages. */
	public LanguageEntry[] list;



	//Constructor
	/** The constructor.
	 */
	public LanguageBlock() {
		size = getSize();
		type = NOBJTYPE_NVCDESCR_LANGUAGES;
		list = new LanguageEntry[0];
		this.name = "Languages";
	}//end LanguageBlock constructor



	/** The constructor, which loads data from an NDFFile.
	 * @param myFile The opened NDFFile input stream to load data from.
	 * @throws BlockNotFoundException if we can't find this type of block in the file.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if something went wrong when reading the file.
	 */
	public LanguageBlock(NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super(myFile, "Languages", NDFBlock.NOBJTYPE_NVCDESCR_LANGUAGES);
	}//end LanguageBlock constructor



	//Public Methods
	/** Returns the name of a language.
	 * @param i The index of the language.
	 * @return The language's name.
	 */
	public String getName(int i) {
		return list[i].name;
	}//end getName()



	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + 4 + (items * LanguageEntry.getSize()));
	}//end getSize()



	/** Reads the languages from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		items = in.readInt();
		list = new LanguageEntry[items];
		for (int i=0; i<items; i++) {
			list[i] = new LanguageEntry();
			list[i].readExternal(in);
		}
	}//end readExternal()



	/** Writes the languages to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		super.writeExternal(out);
		out.writeInt(items);
		for (int i=0; i<items; i++)
			list[i].writeExternal(out);
	}//end writeExternal()

}//end LanguageBlock
