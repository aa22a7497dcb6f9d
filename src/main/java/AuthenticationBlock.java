import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Authentication NVCCF NDF block: the serial number and the server logon. Bits 0x01,
 * 0x02 and 0x04 of validFlags are customerId, account and password.
 */
public class AuthenticationBlock extends NvccfBlock {

	//Variables
	/** The serial number. */
	public String customerId;

	/** The account that logs on to the server. */
	public String account;

	/** The account's password. */
	public String password;



	//Constructor
	/** The constructor.
	 */
	public AuthenticationBlock() {

		//Initialise superclass variables
		size = getSize();
		type = NOBJTYPE_NVCCF_AUTHENTICATION;

		//Initialise our variables
		customerId = "";
		account = "";
		password = "";

		this.name = "Authentication";

	}//end AuthenticationBlock constructor



	/** The constructor, which loads data from an NDFFile.
	 * @param myFile The opened NDFFile input stream to load data from.
	 * @throws BlockNotFoundException if we can't find this type of block in the file.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if something went wrong when reading the file.
	 */
	public AuthenticationBlock(NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super(myFile, "Authentication", NDFBlock.NOBJTYPE_NVCCF_AUTHENTICATION);
	}//end AuthenticationBlock constructor



	//Public Methods
	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		return (short)(super.getSize() + (3 * NSystem.NSZE_MAXPATH));
	}//end getSize()



	/** Reads all of the NVCCF block data into this AuthenticationBlock from the specified
	 * NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {

		//Variables
		int bufferSize = NSystem.NSZE_MAXPATH;

		super.readExternal(in);
		customerId = in.readString(bufferSize);
		account    = in.readString(bufferSize);
		password   = in.readString(bufferSize);

	}//end readExternal()



	/** Writes all of the NVCCF block data from this AuthenticationBlock to the specified
	 * NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile, or a text is too long.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {

		//Variables
		int bufferSize = NSystem.NSZE_MAXPATH;

		super.writeExternal(out);
		out.writeString(customerId, bufferSize);
		out.writeString(account, bufferSize);
		out.writeString(password, bufferSize);

	}//end writeExternal()

}//end AuthenticationBlock
