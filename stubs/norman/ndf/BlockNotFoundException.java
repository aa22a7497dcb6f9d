// Stand-in for the host library's BlockNotFoundException.
package norman.ndf;

/** Thrown when an NDF file has no block of the name asked for.
 */
public class BlockNotFoundException extends Exception {

	/** The constructor.
	 * @param message The block that was not found.
	 */
	public BlockNotFoundException(String message) {
		super(message);
	}//end BlockNotFoundException constructor

}//end BlockNotFoundException
