import java.io.IOException;

import norman.NSystem;
import norman.StringTooLongException;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/** Represents the Lan Wan NVCCF NDF block, which contains some of a NOBJTYPE_NVCCF_LANWAN object.
 */
public class LanWanBlock extends NvccfBlock {

	//Variables
	/** The software path. */
	public String softwarePath;

	/** The configuration file path. */
	public String configfilePath;

	/** The task file path. */
	public String taskfilePath;



	//Constructor
	/** The constructor.
	 */
	public LanWanBlock() {

		//Initialise superclass variables
		size = getSize();
		type = NOBJTYPE_NVCCF_LANWAN;

		//Initialise our variables
		softwarePath = "";
		// Empty strings rather than null give writeExternal and toString a value for every path.
		configfilePath = "";
		taskfilePath = "";

		this.name = "LanWan";

	}//end LanWanBlock constructor



	/** The constructor, which loads data from an NDFFile.
	 * @param myFile The opened NDFFile input stream to load data from.
	 * @throws BlockNotFoundException if we can't find this type of block in the file.
	 * @throws IOException if something went wrong while reading the file.
	 * @throws ClassNotFoundException if something went wrong when reading the file.
	 */
	public LanWanBlock(NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException {

		// Uses the same name and type that the no-arg constructor sets.
		super(myFile, "LanWan", NDFBlock.NOBJTYPE_NVCCF_LANWAN);

	}//end LanWanBlock constructor






	//Public Methods
	/** Returns the size of this block.
	 * @return The size of this block in bytes, including the ndfBlockHeader.
	 */
	public short getSize() {
		// Each path field is fixed-width at NSZE_MAXPATH bytes whatever its content, so the block
		// size is the superclass size plus three of those. The sum is cast to short, so it must
		// stay within 32767.
		return (short)(super.getSize() + (3 * NSystem.NSZE_MAXPATH));
	}//end getSize()



	/** Reads all of the NVCCF block data into this LanWanBlock from the specified
	 * NDFInputStream.
	 * @param in The NDFInputStream to read data from.
	 * @throws IOException if something went wrong while reading the NDFFile.
	 * @throws ClassNotFoundException if the NDF data couldn't be read properly.
	 */
	public void readExternal(NDFInputStream in) throws IOException, ClassNotFoundException {

		//Variables
		int bufferSize = NSystem.NSZE_MAXPATH;

		//Check the block header
		super.readExternal(in);

		//Read data
		softwarePath   = in.readString(bufferSize);
		// Reads must follow the order writeExternal uses: software, config, task. Each field is a
		// fixed NSZE_MAXPATH width, so a later field's position depends on the earlier ones.
		configfilePath = in.readString(bufferSize);
		taskfilePath   = in.readString(bufferSize);

	}//end readExternal()



	/** Writes all of the NVCCF block data from this LanWanBlock to the specified
	 * NDFOutputStream.
	 * @param out The NDFOutputStream to write data to.
	 * @throws IOException if something went wrong while writing to the NDFFile.
	 */
	public void writeExternal(NDFOutputStream out) throws IOException {

		//Variables
		int bufferSize = NSystem.NSZE_MAXPATH;

		//Write block header
		super.writeExternal(out);

		//Write data
		try{

			// The write order and widths must match readExternal and getSize, or the block will
			// not read back.
			out.writeString(softwarePath, bufferSize);
			out.writeString(configfilePath, bufferSize);
			out.writeString(taskfilePath, bufferSize);

		} catch(StringTooLongException e){
			System.out.println("Blæææ");
			throw e;
		}

	}//end writeExternal()



	/** Returns a String representation of this NDFBlock.
	 * @return The String representation of this block.
	 */
	public String toString() {

		StringBuffer message = new StringBuffer();

		//Header
		message.append("LanWanBlock:");

		//Data
		message.append("\n  size            = "); message.append(size);
		message.append("\n  objType         = "); message.append(type);
		message.append("\n  access          = "); message.append(super.access);
		message.append("\n  validFlags      = "); message.append(super.validFlags);
		message.append("\n  softwarePath    = "); message.append(softwarePath);
		message.append("\n  configfilePath  = "); message.append(configfilePath);
		message.append("\n  taskfilePath    = "); message.append(taskfilePath);


		//Return string
		return(message.toString());

	}//end toString()









}//end LanWanBlock
