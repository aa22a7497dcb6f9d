// Stand-in for the host library's NDFFile: a file of named blocks. Its layout is this stand-in's own:
// the file type (int), the number of blocks (int), then for each block its name (UTF), access (int),
// length (int) and bytes.
package norman.ndf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** An NDF file: a file type and a list of named blocks.
 */
public class NDFFile {

	//Variables
	/** The type a new file is created with. */
	private int fileType;

	/** The file; backslashes in its name are path separators. */
	private File file;

	/** One block of the file. */
	private static class Block {
		String name;
		int access;
		byte[] data;
	}



	//Constructor
	/** The constructor. The file is not read until a block is asked for.
	 * @param fileType The type the file is created with if it does not exist.
	 * @param fileName The file's path.
	 */
	public NDFFile(int fileType, String fileName) {
		this.fileType = fileType;
		file = new File(fileName.replace('\\', File.separatorChar));
	}//end NDFFile constructor



	//Public Methods
	/** Tells whether the file exists and was created with a type.
	 * @param type The file type looked for.
	 * @return true if the file exists and has that type.
	 * @throws IOException if the file could not be read.
	 */
	public boolean testFileType(int type) throws IOException {
		if (!file.exists())
			return false;
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			return in.readInt() == type;
		}
	}//end testFileType()



	/** Reads a block of the file.
	 * @param name The block's name.
	 * @param n Which of the blocks of that name, from 0.
	 * @return The block's bytes.
	 * @throws BlockNotFoundException if the file has no such block, or does not exist.
	 * @throws IOException if the file could not be read.
	 */
	public byte[] readBlock(String name, int n) throws BlockNotFoundException, IOException {
		for (Block block : readBlocks())
			if (block.name.equals(name) && n-- == 0)
				return block.data;
		throw new BlockNotFoundException(name + " in " + file);
	}//end readBlock()



	/** Writes a block in place of the block of the same name, keeping every other block. A file that
	 * does not exist is created with this NDFFile's type.
	 * @param name The block's name.
	 * @param access The block's access.
	 * @param data The block's bytes.
	 * @throws IOException if the file could not be read or written.
	 */
	public void writeBlock(String name, int access, byte[] data) throws IOException {
		List<Block> blocks = readBlocks();
		Block block = null;

		for (Block old : blocks)
			if (old.name.equals(name))
				block = old;
		if (block == null) {
			block = new Block();
			block.name = name;
			blocks.add(block);
		}
		block.access = access;
		block.data = data;

		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.writeInt(fileType);
			out.writeInt(blocks.size());
			for (Block b : blocks) {
				out.writeUTF(b.name);
				out.writeInt(b.access);
				out.writeInt(b.data.length);
				out.write(b.data);
			}
		}
	}//end writeBlock()



	//Private Methods
	/** Reads every block of the file, in file order, and takes the file's own type; a file that does
	 * not exist holds no blocks.
	 * @return The blocks.
	 * @throws IOException if the file could not be read.
	 */
	private List<Block> readBlocks() throws IOException {
		List<Block> blocks = new ArrayList<Block>();

		if (!file.exists())
			return blocks;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			fileType = in.readInt();
			for (int count = in.readInt(); count > 0; count--) {
				Block block = new Block();
				block.name = in.readUTF();
				block.access = in.readInt();
				block.data = new byte[in.readInt()];
				in.readFully(block.data);
				blocks.add(block);
			}
		}
		return blocks;
	}//end readBlocks()

}//end NDFFile
