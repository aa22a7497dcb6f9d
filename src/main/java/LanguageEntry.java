import java.io.IOException;

import norman.NSystem;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents one language: its code and its name.
 */
public class LanguageEntry {

	//Variables
	/** The language's code. */
	public String code;

	/** The language's name. */
	public String name;



	//Constructor
	/** The constructor.
	 */
	public LanguageEntry() {
		code = "";
		name = "";
	}//end LanguageEntry constructor



	//Public Methods
	/** Returns the size of this entry.
	 * @return The size of this entry in bytes.
	 */
	public static int getSize() {
		return 2 * NSystem.NSZE_MAXPATH;
	}//end getSize()



	/** Reads this entry from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 */
	public void readExternal(NDFInputStream in) throws IOException {
		code = in.readString(NSystem.NSZE_MAXPATH);
		name = in.readString(NSystem.NSZE_MAXPATH);
	}//end readExternal()



	/** Writes this entry to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing, or a text is too long.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {
		out.writeString(code, NSystem.NSZE_MAXPATH);
		out.writeString(name, NSystem.NSZE_MAXPATH);
	}//end writeExternal()

}//end LanguageEntry
