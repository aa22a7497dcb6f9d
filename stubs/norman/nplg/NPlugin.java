// Stand-in for the host library's NPlugin: only the members the plug-in and the host call.
package norman.nplg;

/** A plug-in of the host, with a name, an icon and pages.
 */
public abstract class NPlugin {

	//Variables
	/** The host, once the plug-in is created. */
	public NPluginHost myHost;

	/** The plug-in's name. */
	private String name;

	/** The plug-in's icon, a resource beside its class. */
	private String iconFile;



	//Public Methods
	public void setName(String name) {
		this.name = name;
	}//end setName()

	public String getName() {
		return name;
	}//end getName()

	public void setIconFile(String iconFile) {
		this.iconFile = iconFile;
	}//end setIconFile()

	public String getIconFile() {
		return iconFile;
	}//end getIconFile()



	/** Creates the plug-in in its host.
	 * @param host The host.
	 * @return 0.
	 */
	public int createPlugin(NPluginHost host) {
		myHost = host;
		return 0;
	}//end createPlugin()



	/** Creates a page.
	 * @param page The page's index, from 0.
	 * @return The page, or null if there is no such page.
	 */
	public abstract NPage createPage(int page);

	public abstract int getPluginType();

	public abstract int getLoadOrder();

	public abstract int getNumberOfPages();

}//end NPlugin
