import java.io.IOException;

import norman.NSystem;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents one component: its name, its zip file and its flags. In the descriptor, 0x01 lists it
 * on the Install page, 0x02 on the Start page, 0x04 installs it and 0x08 starts it by default.
 */
public class CompEntry implements Cloneable {

	//Variables
	/** The component's name. */
	public String name;

	/** The component's zip file. */
	public String zipFile;

	/** The component's flags. */
	public int flags;



	//Constructor
	/** The constructor.
	 */
	public CompEntry() {
		name = "";
		zipFile = "";
	}//end CompEntry constructor



	//Public Methods
	/** Returns the size of this entry.
	 * @return The size of this entry in bytes.
	 */
	public static int getSize() {
		return 2 * NSystem.NSZE_MAXPATH + 4;
	}//end getSize()



	/** Reads a list of entries from the specified NDFInputStream, after their number.
	 * @param in The NDFInputStream to read data from.
	 * @return The entries.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 */
	public static CompEntry[] readList(NDFInputStream in) throws IOException {
		CompEntry[] list = new CompEntry[in.readInt()];

		for (int i=0; i<list.length; i++) {
			list[i] = new CompEntry();
			list[i].name    = in.readString(NSystem.NSZE_MAXPATH);
			list[i].zipFile = in.readString(NSystem.NSZE_MAXPATH);
			list[i].flags   = in.readInt();
		}
		return list;
	}//end readList()



	/** Writes the first entries of a list to the specified NDFOutputStream, after their number.
	 * @param out The NDFOutputStream to write data to.
	 * @param list The entries.
	 * @param items The number of entries to write.
	 * @throws IOException if something went wrong while writing, or a text is too long.
	 */
	public static void writeList(NDFOutputStream out, CompEntry[] list, int items) throws IOException {
		out.writeInt(items);
		for (int i=0; i<items; i++) {
			out.writeString(list[i].name, NSystem.NSZE_MAXPATH);
			out.writeString(list[i].zipFile, NSystem.NSZE_MAXPATH);
			out.writeInt(list[i].flags);
		}
	}//end writeList()



	/** Returns a copy of this entry.
	 * @return The copy.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}//end clone()

}//end CompEntry
