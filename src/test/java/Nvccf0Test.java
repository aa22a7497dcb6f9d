/*
 * Tests the Nvccf0 plug-in end to end through StandInHost. Each test starts it on a settings file
 * in a fresh temporary folder, sets the AWT controls of its six pages, and saves. It then starts a
 * second host on the same file and checks that the controls come back with the saved values and an
 * unmodified state. Console capture lets the error tests match what the plug-in prints for an
 * invalid descriptor, an unparsable time, a bad port or a too-long path.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norman.ndf.NDFFile;
import norman.nplg.NPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in's start and its six pages, as the stand-in host creates, opens and saves them.
 */
public class Nvccf0Test {

	/**
	 * JUnit makes a new empty folder for each test and deletes it afterwards, so no settings file
	 * carries over from one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Starts the plug-in on a configuration file of the temporary folder. */
	StandInHost open() throws Exception {
		// Each call builds a new host on the same path, so a second call after a save reads back
		// what the first host wrote.
		return new StandInHost("Nvccf0", new File(folder.getRoot(), "settings.ndf"));
	}

	/**
	 * Every child of the panel must be a Checkbox, or the cast throws ClassCastException; the
	 * labels keep panel order, which the List.of comparisons depend on.
	 */
	static List<String> labels(Panel componentList) {
		List<String> labels = new ArrayList<String>();
		for (int i=0; i<componentList.getComponentCount(); i++)
			labels.add(((Checkbox)componentList.getComponent(i)).getLabel());
		return labels;
	}

	/** Returns what the action printed on standard output and standard error. */
	static String printed(Runnable action) {
		// The original streams are kept so the finally block can restore them even when the action
		// throws; otherwise later tests would print into this buffer.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer before it is read, and UTF-8 on both ends
		// keeps non-ASCII text intact for the contains checks.
		PrintStream capture = new PrintStream(bytes, true, StandardCharsets.UTF_8);
		// Both streams go to one buffer, so a message is found whichever stream the plug-in used.
		System.setOut(capture);
		System.setErr(capture);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void startListsTheDescriptorsComponentsAndLanguages() throws Exception {
		// Page 0 is the Install page and page 1 the Start page; createPage(6) gives null, past the
		// last of the six pages.
		StandInHost host = open();
		Nvccf0.InstallPage install = (Nvccf0.InstallPage)host.pages[0];

		assertEquals(6, host.pages.length);
		assertNull(host.plugin.createPage(6));
		assertEquals(List.of("Core files", "Scheduler", "Help files"), labels(install.componentList));
		assertEquals(3, install.languageList.getItemCount());
		assertEquals("Norsk", install.languageList.getItem(2));
		// The Start list differs from the Install list, which fits the separate Install (0x01) and
		// Start (0x02) bits that CompEntry describes.
		assertEquals(List.of("Core files", "Scheduler", "Update agent"), labels(((Nvccf0.StartPage)host.pages[1]).componentList));
	}

	@Test
	public void aMissingOrOtherDescriptorIsNotValid() throws Exception {
		// Points the plug-in's descriptor lookup at the empty temporary folder; the finally clears
		// the property so later tests use their own setup.
		System.setProperty("nvc.config", folder.getRoot().getPath());
		try {
			// The expected path is joined with a backslash, so the printed message must use the
			// same separator to match.
			String message = "File " + folder.getRoot().getPath() + "\\Nvcdescr.ndf is not valid!";
			assertTrue(printed(() -> new Nvccf0().createPlugin(null)).contains(message));
			// Second case: the file now exists but holds only an empty Languages block, and it is
			// still rejected with the same message.
			new NDFFile(0, folder.getRoot().getPath() + "\\Nvcdescr.ndf").writeBlock("Languages", 0, new byte[0]);
			assertTrue(printed(() -> new Nvccf0().createPlugin(null)).contains(message));
		} finally {
			System.clearProperty("nvc.config");
		}
	}

	@Test
	public void aNewFileShowsTheDefaults() throws Exception {
		StandInHost host = open();
		Nvccf0.InstallPage install = (Nvccf0.InstallPage)host.pages[0];
		Nvccf0.StartPage start = (Nvccf0.StartPage)host.pages[1];
		Nvccf0.UpdatePage update = (Nvccf0.UpdatePage)host.pages[2];
		Nvccf0.InternetPage internet = (Nvccf0.InternetPage)host.pages[3];

		assertEquals(0, install.languageList.getSelectedIndex());
		assertTrue(install.getComp("Core files").getState());
		assertFalse(install.getComp("Scheduler").getState());
		assertTrue(install.getComp("Help files").getState());
		assertTrue(start.getComp("Update agent").getState());
		assertFalse(start.getComp("Scheduler").getState());
		assertTrue(update.onDemand.getState());
		assertEquals(5, update.scheduleChoice.getSelectedIndex());
		assertFalse(internet.useProxy.getState());
		assertFalse(internet.addressField.isEnabled());
		// A new file has no saved blocks, so every page starts modified and the first save writes
		// all of them.
		for (NPage page : host.pages)
			assertTrue(page.getName(), page.getModified());
	}

	@Test
	public void installSurvivesSaveAndAStart() throws Exception {
		StandInHost host = open();
		Nvccf0.InstallPage page = (Nvccf0.InstallPage)host.pages[0];
		page.getComp("Core files").setState(false);
		page.getComp("Scheduler").setState(true);
		page.languageList.select(2);
		host.save();

		// A new host reads the saved file; getModified false shows the loaded controls match the
		// stored block.
		page = (Nvccf0.InstallPage)open().pages[0];
		assertFalse(page.getModified());
		assertFalse(page.getComp("Core files").getState());
		assertTrue(page.getComp("Scheduler").getState());
		assertTrue(page.getComp("Help files").getState());
		assertEquals(2, page.languageList.getSelectedIndex());
		// One change after loading must flip the page back to modified.
		page.getComp("Help files").setState(false);
		assertTrue(page.getModified());
	}

	@Test
	public void startSurvivesSaveAndAStart() throws Exception {
		StandInHost host = open();
		Nvccf0.StartPage page = (Nvccf0.StartPage)host.pages[1];
		page.getComp("Core files").setState(false);
		page.getComp("Scheduler").setState(true);
		host.save();

		page = (Nvccf0.StartPage)open().pages[1];
		assertFalse(page.getModified());
		assertFalse(page.getComp("Core files").getState());
		assertTrue(page.getComp("Scheduler").getState());
		assertTrue(page.getComp("Update agent").getState());
		page.getComp("Update agent").setState(false);
		assertTrue(page.getModified());
	}

	@Test
	public void updateModeSurvivesSaveAndAStart() throws Exception {
		StandInHost host = open();
		Nvccf0.UpdatePage page = (Nvccf0.UpdatePage)host.pages[2];
		Calendar time = Calendar.getInstance();
		// Calendar counts months from 0, so 3 is April; the text comes from the default locale's
		// time format, so the reloaded field matches whatever locale runs the test.
		time.set(2001, 3, 6, 21, 45, 0);
		String text = DateFormat.getTimeInstance().format(time.getTime());
		page.directConnection.setState(true);
		page.dateTimeField.setText(text);
		page.scheduleChoice.select(3);
		host.save();

		page = (Nvccf0.UpdatePage)open().pages[2];
		assertFalse(page.getModified());
		assertTrue(page.directConnection.getState());
		assertEquals(text, page.dateTimeField.getText());
		assertEquals(3, page.scheduleChoice.getSelectedIndex());
		page.automatic.setState(true);
		assertTrue(page.getModified());
	}

	@Test
	public void internetSurvivesSaveAndAStart() throws Exception {
		StandInHost host = open();
		Nvccf0.InternetPage page = (Nvccf0.InternetPage)host.pages[3];
		page.useProxy.setState(true);
		// setState alone fires no ItemEvent in AWT, so the event is dispatched by hand to run the
		// listener that enables the proxy fields; the user field stays disabled because logOnProxy
		// is unchecked.
		page.useProxy.dispatchEvent(new ItemEvent(page.useProxy, ItemEvent.ITEM_STATE_CHANGED, page.useProxy, ItemEvent.SELECTED));
		assertTrue(page.addressField.isEnabled());
		assertFalse(page.userField.isEnabled());
		page.addressField.setText("proxy.example");
		page.portField.setText("8080");
		page.userField.setText("alice");
		page.passwordField.setText("secret");
		host.save();

		page = (Nvccf0.InternetPage)open().pages[3];
		assertFalse(page.getModified());
		assertTrue(page.useProxy.getState());
		// After reloading, the address field is enabled without any event, so loading the page
		// must set the enabled state itself.
		assertTrue(page.addressField.isEnabled());
		assertFalse(page.logOnProxy.getState());
		assertEquals("proxy.example", page.addressField.getText());
		assertEquals("8080", page.portField.getText());
		assertEquals("alice", page.userField.getText());
		assertEquals("secret", page.passwordField.getText());
		page.portField.setText("80");
		assertTrue(page.getModified());
	}

	@Test
	public void authenticationSurvivesSaveAndAStart() throws Exception {
		StandInHost host = open();
		Nvccf0.AuthPage page = (Nvccf0.AuthPage)host.pages[4];
		page.serialField.setText("SN-1234");
		page.accountField.setText("bob");
		page.passwordField.setText("pw 1");
		host.save();

		page = (Nvccf0.AuthPage)open().pages[4];
		assertFalse(page.getModified());
		assertEquals("SN-1234", page.serialField.getText());
		assertEquals("bob", page.accountField.getText());
		assertEquals("pw 1", page.passwordField.getText());
		page.accountField.setText("carol");
		assertTrue(page.getModified());
	}

	@Test
	public void lanWanSurvivesSaveAndAStart() throws Exception {
		StandInHost host = open();
		Nvccf0.LanWanPage page = (Nvccf0.LanWanPage)host.pages[5];
		page.softwarePathField.setText("/opt/sw");
		page.configfilePathField.setText("/etc/conf");
		page.taskfilePathField.setText("/var/tasks");
		host.save();

		page = (Nvccf0.LanWanPage)open().pages[5];
		assertFalse(page.getModified());
		assertEquals("/opt/sw", page.softwarePathField.getText());
		assertEquals("/etc/conf", page.configfilePathField.getText());
		assertEquals("/var/tasks", page.taskfilePathField.getText());
		page.taskfilePathField.setText("/tmp");
		assertTrue(page.getModified());
	}

	@Test
	public void aSaveKeepsTheOtherPagesBlocks() throws Exception {
		StandInHost host = open();
		((Nvccf0.LanWanPage)host.pages[5]).softwarePathField.setText("/opt/sw");
		((Nvccf0.AuthPage)host.pages[4]).accountField.setText("bob");
		host.save();

		// The second save changes only the Authentication page; the checks below show that the
		// blocks of the other pages survive it.
		host = open();
		((Nvccf0.AuthPage)host.pages[4]).accountField.setText("carol");
		host.save();

		host = open();
		assertEquals("carol", ((Nvccf0.AuthPage)host.pages[4]).accountField.getText());
		assertEquals("/opt/sw", ((Nvccf0.LanWanPage)host.pages[5]).softwarePathField.getText());
		// The Install default written by the first save is still there after the second.
		assertTrue(((Nvccf0.InstallPage)host.pages[0]).getComp("Core files").getState());
	}

	@Test
	public void aBadTimeIsReportedAndABadPortSavesAsNoPort() throws Exception {
		StandInHost host = open();
		Nvccf0.UpdatePage update = (Nvccf0.UpdatePage)host.pages[2];
		update.fromCDRom.setState(true);
		// An unparsable time is printed as a ParseException by UpdatePage.getValues, but the rest
		// of the save still goes ahead.
		update.dateTimeField.setText("soon");
		update.scheduleChoice.select(1);
		((Nvccf0.InternetPage)host.pages[3]).portField.setText("80a");
		assertTrue(printed(host::save).contains("Nvccf0$UpdatePage.getValues: java.text.ParseException"));

		host = open();
		update = (Nvccf0.UpdatePage)host.pages[2];
		assertTrue(update.fromCDRom.getState());
		assertEquals(1, update.scheduleChoice.getSelectedIndex());
		// Bit 0x04 of validFlags marks time3 in UpdateBlock; it stays clear because the time could
		// not be parsed.
		assertEquals(0, update.myBlock.validFlags & 0x04);
		assertEquals("", ((Nvccf0.InternetPage)host.pages[3]).portField.getText());
		assertEquals(0, ((Nvccf0.InternetPage)host.pages[3]).myBlock.portNo);
	}

	@Test
	public void aPathLongerThanItsFieldIsReportedAndNotSaved() throws Exception {
		StandInHost host = open();
		((Nvccf0.LanWanPage)host.pages[5]).softwarePathField.setText("/opt/sw");
		// The first save stores a short path, so the file has a known value to compare against
		// after the failed save.
		host.save();
		((Nvccf0.LanWanPage)host.pages[5]).softwarePathField.setText("/" + "x".repeat(260));
		String message = printed(host::save);
		assertTrue(message.contains("Blæææ"));
		assertTrue(message.contains("Nvccf0$LanWanPage.saveFile: norman.StringTooLongException"));
		// The failed save leaves the page modified, and reopening shows the file still holds the
		// earlier path.
		assertTrue(host.pages[5].getModified());

		assertEquals("/opt/sw", ((Nvccf0.LanWanPage)open().pages[5]).softwarePathField.getText());
	}
}
