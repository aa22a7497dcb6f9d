// Stand-in for the host library's NSystem: only the members the plug-in calls.
package norman;

import norman.nplg.NPluginHost;

/** System constants, folders and error reports of the host.
 */
public class NSystem {

	//Variables
	/** The width of a path field in bytes, as Windows' MAX_PATH. */
	public static final int NSZE_MAXPATH = 260;

	/** Asks queryNormanPath for the configuration folder. */
	public static final int NPATH_NVC_CONFIG = 1;



	//Public Methods
	/** Returns a folder of the host. The only folder here is the configuration folder, set by the
	 * system property nvc.config and by default the folder config of the working directory.
	 * @param path The folder asked for, NPATH_NVC_CONFIG.
	 * @return The folder's path.
	 */
	public static String queryNormanPath(int path) {
		return System.getProperty("nvc.config", "config");
	}//end queryNormanPath()



	/** Reports an error to the person, as a line on standard error.
	 * @param host The plug-in's host, or null before the plug-in is created.
	 * @param source The object that had the error.
	 * @param where The method that had the error.
	 * @param message What went wrong.
	 */
	public static void showError(NPluginHost host, Object source, String where, String message) {
		System.err.println(source.getClass().getName() + "." + where + ": " + message);
	}//end showError()



	/** Reports an exception to the person, as a line on standard error.
	 * @param host The plug-in's host, or null before the plug-in is created.
	 * @param source The object that had the error.
	 * @param where The method that had the error.
	 * @param e What went wrong.
	 */
	public static void showError(NPluginHost host, Object source, String where, Exception e) {
		showError(host, source, where, e.toString());
	}//end showError()

}//end NSystem
