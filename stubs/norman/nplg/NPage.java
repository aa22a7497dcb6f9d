// Stand-in for the host library's NPage: a page of a plug-in.
package norman.nplg;

import java.awt.LayoutManager;
import java.awt.Panel;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/** A page of a plug-in, which opens, tells the changes of and saves a file.
 */
public abstract class NPage extends Panel {

	/** The constructor.
	 * @param layout The page's layout.
	 */
	public NPage(LayoutManager layout) {
		super(layout);
	}//end NPage constructor

	public abstract void reset(int flags);

	public abstract void openFile(File file, InputStream stream);

	public abstract boolean getModified();

	public abstract void saveFile(File file, OutputStream stream);

}//end NPage
