import java.io.IOException;

import norman.NSystem;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Internet NVCCF NDF block: the proxy server. Bit 0x01 of flags uses the proxy, 0x02
 * logs on to it. Bits 0x01, 0x02, 0x04, 0x40 and 0x80 of validFlags are flags, httpServer, portNo,
 * user and password.
 */
public class InternetBlock extends NvccfBlock {

	//Variables
	/** The proxy flags. */
	public int flags;

	/** The proxy server's address. */
	public String httpServer;

	/** The proxy server's port, 0 for none. */
	public int portNo;

	/** The user that logs on to the proxy. */
	public String user;

	/** The user's password. */
	public String password;



	//Constructor
	/** The constructor.
	 */
	public InternetBlock() {

		//Initialise superclass variables
		size = getSize();
		type = NOBJTYPE_NVCCF_INTERNET;

		//Initialise our variables
		httpServer = "";
		user = "";
		password = "";

		this.name = "Internet";

	}//end InternetBlock constructor



	//Public Methods
	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + 8 + (3 * NSystem.NSZE_MAXPATH));
	}//end getSize()



	/** Reads all of the NVCCF block data into this InternetBlock from the specified NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {

		//Variables
		int bufferSize = NSystem.NSZE_MAXPATH;

		super.readExternal(in);
		flags      = in.readInt();
		httpServer = in.readString(bufferSize);
		portNo     = in.readInt();
		user       = in.readString(bufferSize);
		password   = in.readString(bufferSize);

	}//end readExternal()



	/** Writes all of the NVCCF block data from this InternetBlock to the specified NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile, or a text is too long.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {

		//Variables
		int bufferSize = NSystem.NSZE_MAXPATH;

		super.writeExternal(out);
		out.writeInt(flags);
		out.writeString(httpServer, bufferSize);
		out.writeInt(portNo);
		out.writeString(user, bufferSize);
		out.writeString(password, bufferSize);

	}//end writeExternal()

}//end InternetBlock
