// Stand-in for the host program, which is not rebuilt: it does the host's part and no more. It creates
// the plug-in by its class name, creates its pages, opens the configuration file into every page and
// shows them in one window, one page at a time, chosen by name; Save saves each page that has changed.
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import norman.nplg.NPage;
import norman.nplg.NPlugin;
import norman.nplg.NPluginHost;

/** Starts a plug-in on a configuration file: java StandInHost pluginClass configurationFile
 */
public class StandInHost implements NPluginHost {

	//Variables
	/** The plug-in. */
	NPlugin plugin;

	/** The plug-in's pages. */
	NPage[] pages;

	/** The configuration file. */
	File file;



	//Constructor
	/** Creates the plug-in and its pages, and opens the configuration file into every page.
	 * @param pluginClass The plug-in's class name.
	 * @param file The configuration file; one that does not exist yet is a new configuration.
	 * @throws ReflectiveOperationException if the plug-in could not be created.
	 */
	public StandInHost(String pluginClass, File file) throws ReflectiveOperationException {
		this.file = file;
		plugin = (NPlugin)Class.forName(pluginClass).getDeclaredConstructor().newInstance();
		plugin.createPlugin(this);
		pages = new NPage[plugin.getNumberOfPages()];
		for (int i=0; i<pages.length; i++) {
			pages[i] = plugin.createPage(i);
			pages[i].openFile(file, null);
		}
	}//end StandInHost constructor



	//Public Methods
	/** Saves each page whose controls have changed.
	 */
	public void save() {
		for (NPage page : pages)
			if (page.getModified())
				page.saveFile(file, null);
	}//end save()



	/** Shows the pages in a window.
	 * @param args The plug-in's class name and the configuration file.
	 * @throws ReflectiveOperationException if the plug-in could not be created.
	 */
	public static void main(String[] args) throws ReflectiveOperationException {
		StandInHost host = new StandInHost(args[0], new File(args[1]));
		Frame frame = new Frame(host.plugin.getName().replace('\n', ' '));
		CardLayout cards = new CardLayout();
		Panel cardPanel = new Panel(cards);
		Choice pageChoice = new Choice();
		Button saveButton = new Button("Save");
		Panel bar = new Panel(new BorderLayout());

		for (NPage page : host.pages) {
			cardPanel.add(page, page.getName());
			pageChoice.add(page.getName());
		}
		pageChoice.addItemListener(e -> cards.show(cardPanel, pageChoice.getSelectedItem()));
		saveButton.addActionListener(e -> host.save());
		bar.add(pageChoice, BorderLayout.CENTER);
		bar.add(saveButton, BorderLayout.EAST);
		frame.add(bar, BorderLayout.NORTH);
		frame.add(cardPanel, BorderLayout.CENTER);
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(host.plugin.getClass().getResource(host.plugin.getIconFile())));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setSize(520, 480);
		frame.setVisible(true);
	}//end main()

}//end StandInHost
