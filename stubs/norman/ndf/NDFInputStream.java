// Stand-in for the host library's NDFInputStream: numbers as DataInputStream reads them, and
// fixed-width text fields.
package norman.ndf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the data of NDF blocks.
 */
public class NDFInputStream extends DataInputStream {

	/** The constructor.
	 * @param in The stream to read from.
	 */
	public NDFInputStream(InputStream in) {
		super(in);
	}//end NDFInputStream constructor



	/** Reads a text field of a fixed width, padded with zero bytes.
	 * @param width The width of the field in bytes.
	 * @return The text.
	 * @throws IOException if the field could not be read.
	 */
	public String readString(int width) throws IOException {
		byte[] field = new byte[width];
		int length = 0;

		readFully(field);
		while (length < width && field[length] != 0)
			length++;
		return new String(field, 0, length, StandardCharsets.UTF_8);
	}//end readString()

}//end NDFInputStream
