// Stand-in for the host library's NDFOutputStream: numbers as DataOutputStream writes them, and
// fixed-width text fields.
package norman.ndf;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import norman.StringTooLongException;

/** Writes the data of NDF blocks.
 */
public class NDFOutputStream extends DataOutputStream {

	/** The constructor.
	 * @param out The stream to write to.
	 */
	public NDFOutputStream(OutputStream out) {
		super(out);
	}//end NDFOutputStream constructor



	/** Writes a text field of a fixed width, padded with zero bytes.
	 * @param text The text.
	 * @param width The width of the field in bytes.
	 * @throws StringTooLongException if the text does not fit the width; nothing is written.
	 * @throws IOException if the field could not be written.
	 */
	public void writeString(String text, int width) throws StringTooLongException, IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);

		if (bytes.length > width)
			throw new StringTooLongException(bytes.length + " bytes do not fit a field of " + width + ": " + text);
		write(bytes);
		write(new byte[width - bytes.length]);
	}//end writeString()

}//end NDFOutputStream
