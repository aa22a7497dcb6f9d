// Stand-in for the host library's StringTooLongException.
package norman;

import java.io.IOException;

/** Thrown when a text does not fit the width of its field.
 */
public class StringTooLongException extends IOException {

	/** The constructor.
	 * @param message What did not fit.
	 */
	public StringTooLongException(String message) {
		super(message);
	}//end StringTooLongException constructor

}//end StringTooLongException
