/*
 * Provides a plugin with six configuration pages for installation settings. Each page is an NPage
 * that edits one named block of an NDF settings file. createPlugin first reads the language and
 * component catalogs from a description file into the shared languages and components fields, and
 * the page constructors read these catalogs, so createPlugin must run before createPage. Each page
 * follows the same cycle: openFile reads its block and fills the controls, getModified compares
 * the controls with the block kept in myBlock, and saveFile builds a new block from the controls
 * and writes it back. Each block carries validFlags bits marking which fields hold data, and reset
 * takes the same bit values to restore defaults one field at a time.
 */
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;
import norman.nplg.NGridBagPanel;
import norman.nplg.NPage;
import norman.nplg.NPlugin;
import norman.nplg.NPluginHost;

/**
 * A NPlugin to modify installion settings.
 *
 */
public class Nvccf0 extends NPlugin {
	/**
	 * Catalog of selectable languages, filled by createPlugin. InstallPage adds its names in
	 * catalog order, so a Choice index equals an index into its list.
	 */
	private LanguageBlock	languages;
	/**
	 * Catalog of components, filled by createPlugin. Per-component flag bits decide which page
	 * lists a component (0x01 install, 0x02 start) and its default check state on that page (0x04
	 * install, 0x08 start).
	 */
	private ComponentBlock	components;
	
	/**
	 * Page editing which components are installed and which language is used, read and written
	 * through InstallBlock.
	 */
	static class InstallPage extends NPage {
		private Nvccf0		plugin;
		/**
		 * Block last read or written. It stays null until openFile succeeds, and while it is null
		 * getModified reports a change.
		 */
		InstallBlock		myBlock;
		Choice			languageList;
		/**
		 * Holds one Checkbox per component whose catalog flags include 0x01, labeled with the
		 * component name. getComp, getModified and saveFile cast every child to Checkbox, so
		 * nothing else may be added here.
		 */
		Panel			componentList;
		ScrollPane		scrollPane;

		public InstallPage(Nvccf0 plugin) {
			super(new LeftSideLayout(0, 5, true));
			
			this.plugin	  = plugin;
			languageList  = new Choice();
			componentList = new Panel();
			scrollPane    = new ScrollPane();
			
			setName("Install");
			add(new Label("To add a component, select the check box.", Label.LEFT));
			add(new Label("To remove a component, clear the check box.", Label.LEFT));
			add(new Label("Components:", Label.LEFT));
			componentList.setLayout(new LeftSideLayout(0, 0, false));
			scrollPane.add(componentList);
			scrollPane.setBackground(Color.white);
			scrollPane.getVAdjustable().setUnitIncrement(10);
			add(scrollPane);
			add(new Label("Languages:", Label.LEFT));
			add(languageList);

			// Adding languages in catalog order keeps each Choice index equal to its catalog
			// index, which openFile, getModified and saveFile depend on.
			int i;
			for (i=0; i<plugin.languages.items; i++)
				languageList.add(plugin.languages.getName(i));

			for (i=0; i<plugin.components.items; i++)
				if ((plugin.components.getCompFlags(i) & 0x01) != 0)
					componentList.add(new Checkbox(plugin.components.getCompName(i)));
		}
		
		/**
		 * Linear search of the checkboxes by exact label. It returns null when no box carries that
		 * name, and callers check for that before use.
		 */
		Checkbox getComp(String name) {
			int max = componentList.getComponentCount();
			
			for (int i=0; i<max; i++) {
				Checkbox	comp;
				
				comp = (Checkbox)componentList.getComponent(i);
				if (comp.getLabel().compareTo(name)==0)
					return comp;
			}
			return null;
		}

		/**
		 * Restores defaults for each part whose bit is set: 0x01 selects the first language, and
		 * 0x02 sets each listed component to its catalog bit 0x04. Passing 0xFFFFFFFF restores
		 * both.
		 */
		public void reset(int flag) {
			if ((flag & 0x01) != 0)
				languageList.select(0);
			
			if ((flag & 0x02) != 0) {
				for (int i=0; i<plugin.components.items; i++) {
					if ((plugin.components.getCompFlags(i) & 0x01) != 0) {
						boolean bCheck = (plugin.components.getCompFlags(i) & 0x04) != 0;
						Checkbox item = getComp(plugin.components.getCompName(i));
						
						if (item != null)
							item.setState(bCheck);
					}
				}
			}
		}
		
		/**
		 * The stream argument is not used; the block is read through an NDFFile on the file's
		 * absolute path. A missing block resets everything, other errors are reported and leave
		 * the controls and myBlock as they were, and only a successful read replaces myBlock.
		 */
		public void openFile(File file, InputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			
			try {
				InstallBlock install = new InstallBlock(myNdf);
				
				if ((install.validFlags & 0x01) != 0) {
					for (int i=0; i<plugin.languages.list.length; i++) {
						// Languages are matched by code, not by name. If no code matches, the
						// current selection is kept.
						if (plugin.languages.list[i].code.compareTo(install.language.code)==0) {
							languageList.select(i);
							break;
						}
					}
				} else
					reset(0x01);
				
				if ((install.validFlags & 0x02) != 0) {
					for (int i=0; i<plugin.components.items; i++) {
						if ((plugin.components.getCompFlags(i) & 0x01) != 0) {
							// Starts from the catalog default, then lets a matching entry in the
							// file override it. Components absent from the file keep their
							// default.
							boolean bCheck = (plugin.components.getCompFlags(i) & 0x04) != 0;

							for (int j=0; j<install.items; j++) {
								// Saved entries are paired with catalog components by zip file
								// name here, not by display name.
								if (install.components[j].zipFile.compareTo(plugin.components.list[i].zipFile)==0) {
									bCheck = (install.components[j].flags & 0x04) != 0;
									break;
								}
							}
							
							Checkbox item = getComp(plugin.components.getCompName(i));
							
							if (item != null)
								item.setState(bCheck);
						}
					}
				} else
					reset(0x02);
				
				myBlock = install;
				
			} catch (BlockNotFoundException e) {
				reset(0xFFFFFFFF);
				
			} catch (Exception e) {
				NSystem.showError(plugin.myHost, this, "openFile", e);
			}
		}

		/**
		 * Reports a change when nothing has been loaded, when the selected language differs from
		 * the saved one, or when any saved component's box state differs from its saved 0x04 bit.
		 * Components are paired by name here, and a saved entry whose name matches no box is
		 * ignored.
		 */
		public boolean getModified() {
			if (myBlock==null)
				return true;

			int i;
			for (i=0; i<plugin.languages.list.length; i++)
				if (plugin.languages.list[i].code.compareTo(myBlock.language.code)==0)
					break;
			
			// If no catalog code matched, i ends at the list length, which no selected index can
			// equal, so the page counts as modified. For example, with three languages and an
			// unknown saved code, i is 3.
			if (i != languageList.getSelectedIndex())
				return true;
			
			int maxComp = componentList.getComponentCount();
			
			for (i=0; i<myBlock.items; i++) {
				for (int j=0; j<maxComp; j++) {
					Checkbox item = (Checkbox)componentList.getComponent(j);
					
					if (item.getLabel().compareTo(myBlock.components[i].name)==0) {
						boolean bCheck = (myBlock.components[i].flags & 0x04) != 0;

						if (bCheck != item.getState())
							return true;						
					}
				}
			}
			
			return false;
		}
		
		/**
		 * Builds a fresh block from the controls and keeps the previous one in saved. If the write
		 * fails, saved is restored, so getModified keeps comparing against what was last stored.
		 */
		public void saveFile(File file, OutputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			
			int access = 4096;
			
			InstallBlock saved = myBlock;
			myBlock = new InstallBlock();
			
			// Indexes the catalog with the Choice index, relying on the matching order set up in
			// the constructor.
			myBlock.language 	 = plugin.languages.list[languageList.getSelectedIndex()];
			myBlock.validFlags = 0x01;

			myBlock.items		  = componentList.getComponentCount();
			myBlock.components = new CompEntry[myBlock.items];

			for (int i=0; i<myBlock.items; i++) {
				// Placeholder entry, replaced below when a catalog component with the same name is
				// found.
				myBlock.components[i] = new CompEntry();
				Checkbox item = (Checkbox)componentList.getComponent(i);
				
				for (int j=0; j<plugin.components.items; j++) {
					if (item.getLabel().compareTo(plugin.components.list[j].name)==0) {
						// Starts from a clone of the catalog entry, then replaces its flags so
						// that only bit 0x04, set when the box is checked, is written.
						myBlock.components[i] = (CompEntry)plugin.components.list[j].clone();
						myBlock.components[i].flags = 0;
						if (item.getState()) myBlock.components[i].flags |= 0x04;
						break;
					}
				}
			}
			
			// Both bits are set on every save, so a block written here always has its language and
			// its component list marked valid.
			myBlock.validFlags |= 0x02;
						
			try {
				// writeToFile receives the NDF file and the same access value that every save on
				// these pages passes.
				myBlock.writeToFile(myNdf, access);
				
			} catch (Exception e) {
				myBlock = saved;
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}
	}

	/**
	 * Page choosing which components start. It follows InstallPage but lists components with
	 * catalog bit 0x02, keeps their state in bit 0x08 and has no language choice.
	 */
	static class StartPage extends NPage {
		private Nvccf0		plugin;
		StartBlock			myBlock;
		Panel			componentList;
		ScrollPane		scrollPane;

		public StartPage(Nvccf0 plugin) {
			super(new LeftSideLayout(0, 5, true));
			
			this.plugin	  = plugin;
			componentList = new Panel();
			scrollPane    = new ScrollPane();

			add(new Label("To start a component, select the check box.", Label.LEFT));
			add(new Label("To stop a component, clear the check box.", Label.LEFT));
			add(new Label("Components:", Label.LEFT));
			componentList.setLayout(new LeftSideLayout(0, 0, false));
			scrollPane.add(componentList);
			scrollPane.setBackground(Color.white);
			scrollPane.getVAdjustable().setUnitIncrement(10);
			add(scrollPane);
			setName("Start");
			
			for (int i=0; i<plugin.components.items; i++)
				if ((plugin.components.getCompFlags(i) & 0x02) != 0)
					componentList.add(new Checkbox(plugin.components.getCompName(i)));
		}
		
		Checkbox getComp(String name) {
			int max = componentList.getComponentCount();
			
			for (int i=0; i<max; i++) {
				Checkbox	comp;
				
				comp = (Checkbox)componentList.getComponent(i);
				if (comp.getLabel().compareTo(name)==0)
					return comp;
			}
			return null;
		}

		/**
		 * Bit 0x01 is the only part this page resets: each listed component goes back to its
		 * catalog bit 0x08.
		 */
		public void reset(int flag) {
			if ((flag & 0x01) != 0) {
				for (int i=0; i<plugin.components.items; i++) {
					if ((plugin.components.getCompFlags(i) & 0x02) != 0) {
						boolean bCheck = (plugin.components.getCompFlags(i) & 0x08) != 0;
						Checkbox item = getComp(plugin.components.getCompName(i));
						
						if (item != null)
							item.setState(bCheck);
					}
				}
			}
		}
		
		public void openFile(File file, InputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			
			try {
				StartBlock start = new StartBlock(myNdf);
				
				if ((start.validFlags & 0x01) != 0) {
					for (int i=0; i<plugin.components.items; i++) {
						if ((plugin.components.getCompFlags(i) & 0x02) != 0) {
							boolean bCheck = (plugin.components.getCompFlags(i) & 0x08) != 0;

							for (int j=0; j<start.items; j++) {
								// As on the install page, saved entries are paired with catalog
								// components by zip file name, and the file's bit 0x08 overrides
								// the catalog default.
								if (start.components[j].zipFile.compareTo(plugin.components.list[i].zipFile)==0) {
									bCheck = (start.components[j].flags & 0x08) != 0;
									break;
								}
							}
							
							Checkbox item = getComp(plugin.components.getCompName(i));
							
							if (item != null)
								item.setState(bCheck);
						}
					}
				} else
					reset(0x01);
				
				myBlock = start;
				
			} catch (BlockNotFoundException e) {
				reset(0xFFFFFFFF);
				
			} catch (Exception e) {
				NSystem.showError(plugin.myHost, this, "openFile", e);
			}
		}

		/**
		 * Same test as the install page without the language step: any saved component whose box
		 * state differs from its saved 0x08 bit counts as a change.
		 */
		public boolean getModified() {
			if (myBlock==null)
				return true;

			int maxComp = componentList.getComponentCount();
			
			for (int i=0; i<myBlock.items; i++) {
				for (int j=0; j<maxComp; j++) {
					Checkbox item = (Checkbox)componentList.getComponent(j);
					
					if (item.getLabel().compareTo(myBlock.components[i].name)==0) {
						boolean bCheck = (myBlock.components[i].flags & 0x08) != 0;

						if (bCheck != item.getState())
							return true;						
					}
				}
			}
			
			return false;
		}
		
		public void saveFile(File file, OutputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			
			int access = 4096;
			
			StartBlock saved = myBlock;
			myBlock = new StartBlock();
			
			// One entry per checkbox. Each entry is cloned from the catalog entry with the same
			// name, and its flags are cleared except for 0x08 when the box is checked.
			myBlock.items		  = componentList.getComponentCount();
			myBlock.components = new CompEntry[myBlock.items];

			for (int i=0; i<myBlock.items; i++) {
				Checkbox item = (Checkbox)componentList.getComponent(i);
				
				for (int j=0; j<plugin.components.items; j++) {
					if (item.getLabel().compareTo(plugin.components.list[j].name)==0) {
						myBlock.components[i] = (CompEntry)plugin.components.list[j].clone();
						myBlock.components[i].flags = 0;
						if (item.getState()) myBlock.components[i].flags |= 0x08;
						break;
					}
				}
			}
			
			// Marks the component list valid. If the write then fails, myBlock is restored from
			// saved.
			myBlock.validFlags |= 0x01;
						
			try {
				myBlock.writeToFile(myNdf, access);
				
			} catch (Exception e) {
				myBlock = saved;
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}
	}

	/**
	 * Page for the update mode, with five mutually exclusive mode boxes, a scheduled time of day
	 * and a tolerance window. Unlike the install and start pages, it reads and writes the raw
	 * Update block through readExternal and writeExternal.
	 */
	static class UpdatePage extends NPage {
		private Nvccf0		plugin;				
		UpdateBlock			myBlock;
		GroupBoxPanel		physicalMediaGroupBox;
		GroupBoxPanel		internetGroupBox;
		GroupBoxPanel		lanGroupBox;
		GroupBoxPanel		scheduleGroupBox;
		Panel				schedulePanel;
		/**
		 * Groups the five mode boxes so that selecting one clears the others. getValues reads the
		 * mode from the group's current selection.
		 */
		CheckboxGroup			cbg;
		Checkbox  			fromCDRom;
		Checkbox  			onDemand;
		Checkbox  			dialupConnection;
		Checkbox  			directConnection;
		Checkbox  			automatic;
		TextField  			dateTimeField;
		Choice				scheduleChoice;

		public UpdatePage(Nvccf0 plugin) {
			super(new LeftSideLayout(0, 5, true));
			
			this.plugin	  		  	 = plugin;
			physicalMediaGroupBox = new GroupBoxPanel("Update from physical media", new LeftSideLayout(0, 2, false));
			internetGroupBox	    = new GroupBoxPanel("Update from the Internet", new LeftSideLayout(0, 2, false));
			lanGroupBox	   		 = new GroupBoxPanel("Update from LAN/WAN", new LeftSideLayout(0, 2, false));
			scheduleGroupBox   	 = new GroupBoxPanel("Scheduled time", new FlowLayout(FlowLayout.LEFT, 5, 5));
			schedulePanel	 		 = new Panel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			cbg					 = new CheckboxGroup();
			fromCDRom	 	  	 = new Checkbox("Manually from CD-ROM", cbg, false);
			onDemand	 	  	 	 = new Checkbox("On-demand only", cbg, true);
			dialupConnection	 = new Checkbox("Daily on dial-up connection (wait for connect)", cbg, false);
			directConnection	 = new Checkbox("Daily on direct connection at scheduled time", cbg, false);
			automatic			 = new Checkbox("Automatically from server", cbg, false);
			dateTimeField		 = new TextField(10);
			scheduleChoice   	 = new Choice();

			physicalMediaGroupBox.add(fromCDRom);
			internetGroupBox.add(onDemand);
			internetGroupBox.add(dialupConnection);
			internetGroupBox.add(directConnection);
			lanGroupBox.add(automatic);
			add(physicalMediaGroupBox);
			add(internetGroupBox);
			add(lanGroupBox);
			scheduleChoice.add("5 minutes");
			scheduleChoice.add("10 minutes");
			scheduleChoice.add("15 minutes");
			scheduleChoice.add("30 minutes");
			scheduleChoice.add("45 minutes");
			scheduleChoice.add("1 hour");
			// Index 5 is the last entry, one hour, which is also the default that reset(0x08)
			// selects.
			scheduleChoice.select(5);
			schedulePanel.add(dateTimeField);
			// The ± label sits between the time field and the window choice, so the window reads
			// as a tolerance on either side of the scheduled time.
			schedulePanel.add(new Label("±", Label.CENTER));
			schedulePanel.add(scheduleChoice);
			scheduleGroupBox.add(schedulePanel);
			add(scheduleGroupBox);
			setName("Update mode");
		}
		
		/**
		 * Resets by bit: 0x01 selects on-demand mode, 0x04 fills the time field with the current
		 * time in the default locale's time format, and 0x08 selects the last window, one hour. No
		 * control on this page corresponds to bit 0x02.
		 */
		public void reset(int flags) {
			if ((flags & 0x01) != 0) {
				onDemand.setState(true);
			}

			if ((flags & 0x04) != 0) {
				Date myDate = new Date();
				DateFormat df = DateFormat.getTimeInstance();

				dateTimeField.setText(df.format(myDate));
			}
			
			if ((flags & 0x08) != 0) {
				scheduleChoice.select(scheduleChoice.getItemCount()-1);
			}
		}

		
		/**
		 * Here the field checks run after the try block, so they also run when reading fails,
		 * using whatever the default UpdateBlock holds, and myBlock is replaced in every case.
		 */
		public void openFile(File file, InputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());

			UpdateBlock update = new UpdateBlock();

			try {
				byte[] myByteArray = myNdf.readBlock("Update", 0);
				update.readExternal(new NDFInputStream(new ByteArrayInputStream(myByteArray)));
				
			} catch (BlockNotFoundException e) {
				reset(0xFFFFFFFF);
				
			} catch (Exception e) {
				NSystem.showError(plugin.myHost, this, "openFile", e);
			}

			if ((update.validFlags & 0x01) != 0) {
				// Mode numbers 0 to 4 map to the five boxes in page order, and any other value
				// falls back to on-demand.
				switch (update.mode) {
					case 0:
						fromCDRom.setState(true);
						break;
					case 1:
						onDemand.setState(true);
						break;
					case 2:
						dialupConnection.setState(true);
						break;
					case 3:
						directConnection.setState(true);
						break;
					case 4:
						automatic.setState(true);
						break;
					default:
						onDemand.setState(true);
						break;
				}
			} else
				reset(0x01);
			
			if ((update.validFlags & 0x04) != 0) {
				Calendar cal = Calendar.getInstance();
				DateFormat df = DateFormat.getTimeInstance();
				
				// time3 holds seconds since midnight, and only hours and minutes are shown. For
				// example, 52200 gives 52200 / 3600 = 14 and (52200 % 3600) / 60 = 30, shown as
				// 14:30 in the locale's format. The fixed calendar day only gives the formatter a
				// complete date.
				cal.set(2001, Calendar.APRIL, 6, update.time3 / 3600, (update.time3 % 3600) / 60, 0);
				dateTimeField.setText(df.format(cal.getTime()));
			} else
				reset(0x04);

			if ((update.validFlags & 0x08) != 0) {
				int i = 0;
				
				// Maps window lengths in seconds to choice indexes, from 300 to index 0 up to 3600
				// to index 5. Any other value leaves index 0, five minutes.
				if (update.slack3==300) i = 0;
				if (update.slack3==600) i = 1;
				if (update.slack3==900) i = 2;
				if (update.slack3==1800) i = 3;
				if (update.slack3==2700) i = 4;
				if (update.slack3==3600) i = 5;
					
				scheduleChoice.select(i);
			} else
				reset(0x08);
			
			myBlock = update;
		}

		/**
		 * Builds a new UpdateBlock from the controls, setting each validFlags bit as its field is
		 * filled. time2 is always 0 and time4 is always 3600, so a loaded block compares equal
		 * only if it holds the same constants.
		 */
		UpdateBlock getValues() {
			UpdateBlock b = new UpdateBlock();
			Checkbox c = cbg.getSelectedCheckbox();

			// Any selection other than the first four boxes, including no selection at all, gives
			// mode 4.
			if (c==fromCDRom)
				b.mode = 0;
			else if (c==onDemand)
				b.mode = 1;
			else if (c==dialupConnection)
				b.mode = 2;
			else if (c==directConnection)
				b.mode = 3;
			else
				b.mode = 4;
			
			b.validFlags |= 0x01;

			b.time2 = 0;
			b.validFlags |= 0x02;

			try {
				DateFormat df = DateFormat.getTimeInstance(); 
				Calendar myCal = Calendar.getInstance();
				
				// Parses the field with the same locale time format that openFile uses, then keeps
				// only the hour and minute as seconds since midnight. If parsing fails, an error
				// is shown and bit 0x04 stays clear, so getModified reports a change.
				myCal.setTime(df.parse(dateTimeField.getText())); 
				b.time3 = 3600 * myCal.get(Calendar.HOUR_OF_DAY) + 60 * myCal.get(Calendar.MINUTE);
				b.validFlags |= 0x04;
				
			} catch (ParseException e) {
				NSystem.showError(plugin.myHost, this, "getValues", e);
			} 

			int i = scheduleChoice.getSelectedIndex();
			
			// Inverse of the table in openFile: indexes 0 to 2 give 300, 600 and 900. Index 3
			// gives 300*3*2 = 1800, index 4 gives 2700 and index 5 gives 3600.
			if (i<=2)
				b.slack3 = 300*(i+1);
			else
				b.slack3 = 300*3*(i-1);
			b.validFlags |= 0x08;
			
			b.time4 = 3600;
			b.validFlags |= 0x10;
			
			return b;
		}
		
		/**
		 * Compares a freshly built block with myBlock field by field. Because getValues parses the
		 * time field, this call can show a parse error dialog.
		 */
		public boolean getModified() {
			if (myBlock==null)
				return true;

			UpdateBlock b = getValues();
			
			if (b.validFlags != myBlock.validFlags)
				return true;

			if (b.mode != myBlock.mode) return true;
			if (b.time2 != myBlock.time2) return true;
			if (b.time3 != myBlock.time3) return true;
			if (b.slack3 != myBlock.slack3) return true;
			if (b.time4 != myBlock.time4) return true;
			
			return false;
		}
		
		public void saveFile(File file, OutputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());

			UpdateBlock b = getValues();
			
			int access = 4096;
			
			// b.size only sets the buffer's starting capacity; the stream grows if the serialized
			// block is larger.
			ByteArrayOutputStream out = new ByteArrayOutputStream(b.size);
			
			try {
				b.writeExternal(new NDFOutputStream(out));
				// Stores the block under the name Update, the same name openFile reads. myBlock
				// changes only after a successful write.
				myNdf.writeBlock("Update", access, out.toByteArray());
				myBlock = b;
				
			} catch (IOException e) {
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}		
	}
	
	/**
	 * Page for proxy settings. It listens to its own two check boxes and enables or disables the
	 * matching input rows as they are ticked.
	 */
	static class InternetPage extends NPage implements ItemListener {
		private Nvccf0		plugin;				
		InternetBlock		myBlock;
		GroupBoxPanel		proxyGroupBox;
		Panel				serverPanel;
		NGridBagPanel			loginPanel;
		Checkbox  			useProxy;
		Checkbox  			logOnProxy;
		TextField  			addressField;
		TextField  			portField;
		TextField  			userField;
		TextField  			passwordField;

		public InternetPage(Nvccf0 plugin) {
			super(new LeftSideLayout(0, 5, true));
			
			this.plugin	  		= plugin;
			proxyGroupBox		= new GroupBoxPanel("Proxy server", new LeftSideLayout(0, 2, false));
			serverPanel	   		= new Panel(new FlowLayout(FlowLayout.LEFT, 5, 5));
			loginPanel	   		= new NGridBagPanel();
			useProxy				= new Checkbox("Use a proxy server", false);
			logOnProxy				= new Checkbox("Log on to proxy server", false);
			addressField		= new TextField(20);
			portField			= new TextField(4);
			userField			= new TextField(20);
			passwordField		= new TextField(20);

			serverPanel.add(new Label("Address:", Label.LEFT));
			serverPanel.add(addressField);
			serverPanel.add(new Label("Port:", Label.LEFT));
			serverPanel.add(portField);

			loginPanel.add(new Label("User:", Label.LEFT), 0, 0, 1, 1);
			loginPanel.add(userField, 1, 0, 3, 1);
			
			loginPanel.add(new Label("Password:", Label.LEFT), 0, 1, 1, 1);
			loginPanel.add(passwordField, 1, 1, 3, 1);

			proxyGroupBox.add(useProxy);
			proxyGroupBox.add(serverPanel);
			proxyGroupBox.add(logOnProxy);
			proxyGroupBox.add(loginPanel);

			setPanelState(serverPanel, false);
			setPanelState(loginPanel, false);
				
			add(proxyGroupBox);
			useProxy.addItemListener(this);
			logOnProxy.addItemListener(this);
			setName("Internet");
		}
		
		/**
		 * Enables or disables each child of the panel, not the panel itself, so the labels and
		 * fields gray out together.
		 */
		void setPanelState(Panel p, boolean bEnabled) {
			int max = p.getComponentCount();
			
			for (int i=0; i<max; i++) {
				Component c = p.getComponent(i);
				c.setEnabled(bEnabled);
			}
		}
		
		/**
		 * Resets by bit: 0x01 clears both check boxes and disables both rows, 0x02 clears the
		 * address, 0x04 the port, 0x40 the user and 0x80 the password.
		 */
		public void reset(int flags) {
			if ((flags & 0x01) != 0) {
				useProxy.setState(false);
				logOnProxy.setState(false);
				setPanelState(serverPanel, false);
				setPanelState(loginPanel, false);
			}
			
			if ((flags & 0x02) != 0)
				addressField.setText("");

			if ((flags & 0x04) != 0)
				portField.setText("");

			if ((flags & 0x40) != 0)
				userField.setText("");

			if ((flags & 0x80) != 0)
				passwordField.setText("");
		}

		
		public void openFile(File file, InputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());

			InternetBlock internet = new InternetBlock();
			
			try {
				byte[] myByteArray = myNdf.readBlock("Internet", 0);
				internet.readExternal(new NDFInputStream(new ByteArrayInputStream(myByteArray)));
				
			} catch (BlockNotFoundException e) {
				reset(0xFFFFFFFF);
				
			} catch (Exception e) {
				NSystem.showError(plugin.myHost, this, "openFile", e);
			}

			if ((internet.validFlags & 0x01) != 0) {
				// Flag bit 0x01 means use a proxy and 0x02 means log on to it. Each row's enabled
				// state is set here as well, because an AWT setState call fires no item event.
				boolean bChecked = (internet.flags & 0x01) != 0;
				
				useProxy.setState(bChecked);
				setPanelState(serverPanel, bChecked);
				bChecked = (internet.flags & 0x02) != 0;
				logOnProxy.setState(bChecked);
				setPanelState(loginPanel, bChecked);
			} else
				reset(0x01);
			
			if ((internet.validFlags & 0x02) != 0)
				addressField.setText(internet.httpServer);
			else
				reset(0x02);

			if ((internet.validFlags & 0x04) != 0) {
				// Ports above 65535 are treated as unset, and 0 is shown as an empty field. An
				// empty field parses back to 0 in getValues, so the value survives a round trip.
				if (internet.portNo>0xFFFF) internet.portNo = 0;
				
				if (internet.portNo==0)
					portField.setText("");
				else
					portField.setText(Integer.toString(internet.portNo));
			} else
				reset(0x04);
			
			if ((internet.validFlags & 0x40) != 0)
				userField.setText(internet.user);
			else
				reset(0x40);

			if ((internet.validFlags & 0x80) != 0)
				passwordField.setText(internet.password);
			else
				reset(0x80);
			
			myBlock = internet;
		}

		InternetBlock getValues() {
			InternetBlock iBlock = new InternetBlock();
			
			if (useProxy.getState())
				iBlock.flags |= 0x01;
			
			if (logOnProxy.getState())
				iBlock.flags |= 0x02;

			iBlock.validFlags |= 0x01;
						
			// Text fields are trimmed here, so adding only surrounding spaces to a saved value
			// does not register as a change.
			iBlock.httpServer = addressField.getText().trim();
			iBlock.validFlags |= 0x02;
			
			try {
				// Integer.parseInt does not trim, so " 80" fails and stores 0.
				iBlock.portNo = Integer.parseInt(portField.getText());
				
			} catch (NumberFormatException e) {
				iBlock.portNo = 0;
			}
			iBlock.validFlags |= 0x04;

			iBlock.user = userField.getText().trim();
			iBlock.validFlags |= 0x40;
			
			iBlock.password = passwordField.getText().trim();
			iBlock.validFlags |= 0x80;
			
			return iBlock;
		}
		
		/**
		 * Reports a change when nothing was loaded, or when any field, flag bit or validFlags bit
		 * differs from myBlock.
		 */
		public boolean getModified() {
			if (myBlock==null)
				return true;

			InternetBlock b = getValues();
			
			if (b.validFlags != myBlock.validFlags)
				return true;

			if (b.flags != myBlock.flags) return true;
			if (b.httpServer.compareTo(myBlock.httpServer) != 0) return true;
			if (b.portNo != myBlock.portNo) return true;
			if (b.user.compareTo(myBlock.user) != 0) return true;
			if (b.password.compareTo(myBlock.password) != 0) return true;
			
			return false;
		}
		
		public void saveFile(File file, OutputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());

			InternetBlock b = getValues();
			
			int access = 4096;
			
			ByteArrayOutputStream out = new ByteArrayOutputStream(b.size);
			
			try {
				b.writeExternal(new NDFOutputStream(out));
				myNdf.writeBlock("Internet", access, out.toByteArray());
				myBlock = b;
				
			} catch (IOException e) {
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}

		/**
		 * Keeps each row's enabled state in step with its check box as the user clicks it.
		 */
		public void itemStateChanged(ItemEvent ev) {
			Object comp = ev.getSource();
			
			if (comp==useProxy) {
				setPanelState(serverPanel, ev.getStateChange()==ItemEvent.SELECTED);
			} else if (comp==logOnProxy) {
				setPanelState(loginPanel, ev.getStateChange()==ItemEvent.SELECTED);
			}
		}
	}

	/**
	 * Page for the serial number and server logon. It reads through the AuthenticationBlock
	 * constructor and writes with writeToFile.
	 */
	static class AuthPage extends NPage {
		private Nvccf0		plugin;				
		AuthenticationBlock	myBlock;
		GroupBoxPanel		serialGroupBox;
		GroupBoxPanel		logonGroupBox;
		NGridBagPanel			logonPanel;
		TextField  			serialField;
		TextField  			accountField;
		TextField  			passwordField;

		public AuthPage(Nvccf0 plugin) {
			super(new LeftSideLayout(0, 5, true));
			
			this.plugin	  	  = plugin;
			serialGroupBox = new GroupBoxPanel("Serial number:", new LeftSideLayout(0, 2, true));
			logonGroupBox	  = new GroupBoxPanel("Server logon:", new LeftSideLayout(0, 2, true));
			logonPanel	  	  = new NGridBagPanel();
			serialField		  	  = new TextField();
			accountField		  = new TextField();
			passwordField	  	  = new TextField();
			
			serialGroupBox.add(serialField);
			add(serialGroupBox);
			logonPanel.add(new Label("Account:"), 0, 0, 1, 1, 0, 0);
			logonPanel.add(accountField, 1, 0, 0, 1, 1, 0);
			logonPanel.add(new Label("Password:"), 0, 1, 1, 1, 0, 0);
			logonPanel.add(passwordField, 1, 1, 0, 1, 1, 0);
			logonGroupBox.add(logonPanel);
			add(logonGroupBox);
			setName("Authentication");
		}
		
		public void reset(int flags) {
			if ((flags & 0x01) != 0) {
				serialField.setText("");
			}
			
			if ((flags & 0x02) != 0) {
				accountField.setText("");
			}

			if ((flags & 0x04) != 0) {
				passwordField.setText("");
			}
		}

		
		/**
		 * The NDFFile is created inside the try, so a failure while opening is reported too.
		 * myBlock is set only when the block is read.
		 */
		public void openFile(File file, InputStream stream) {
			try {
				NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());

				AuthenticationBlock id = new AuthenticationBlock(myNdf);

				if ((id.validFlags & 0x01) != 0) {
					serialField.setText(id.customerId);
				} else
					reset(0x01);

				if ((id.validFlags & 0x02) != 0)
					accountField.setText(id.account);
				else
					reset(0x02);

				if ((id.validFlags & 0x04) != 0)
					passwordField.setText(id.password);
				else
					reset(0x04);
				
				myBlock = id;
				
			} catch (BlockNotFoundException e) {
				reset(0xFFFFFFFF);
				
			} catch (Exception e) {
				NSystem.showError(plugin.myHost, this, "openFile", e);
			}
		}

		/**
		 * Unlike on the Internet page, values are stored untrimmed, so added spaces count as a
		 * change.
		 */
		AuthenticationBlock getValues() {
			AuthenticationBlock id = new AuthenticationBlock();
			
			id.customerId = serialField.getText();
			id.validFlags |= 0x01;

			id.account = accountField.getText();
			id.validFlags |= 0x02;
			
			id.password = passwordField.getText();
			id.validFlags |= 0x04;
			
			return id;
		}
		
		public boolean getModified() {
			if (myBlock==null)
				return true;

			AuthenticationBlock b = getValues();
			
			if (b.validFlags != myBlock.validFlags)
				return true;

			if (b.customerId.compareTo(myBlock.customerId) != 0) return true;
			if (b.account.compareTo(myBlock.account) != 0) return true;
			if (b.password.compareTo(myBlock.password) != 0) return true;
			
			return false;
		}
		
		/**
		 * Only IOException is caught here, and myBlock is replaced only after the write succeeds.
		 */
		public void saveFile(File file, OutputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			AuthenticationBlock b = getValues();
			
			int access = 4096;
			
			try {
				b.writeToFile(myNdf, access);
				myBlock = b;
				
			} catch (IOException e) {
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}
	}

	/**
	 * Page for three network paths: software, config file and task file. It reads through the
	 * LanWanBlock constructor and writes the raw block under the name LanWan.
	 */
	static class LanWanPage extends NPage {
		private Nvccf0		plugin;				
		LanWanBlock	myBlock;
		GroupBoxPanel		lanwanGroupBox;
		TextField  			softwarePathField;
		TextField  			configfilePathField;
		TextField  			taskfilePathField;

		public LanWanPage(Nvccf0 plugin) {
			super(new LeftSideLayout(0, 5, true));
			
			this.plugin	  	  			= plugin;
			lanwanGroupBox					= new GroupBoxPanel("Lan / Wan Paths:", new LeftSideLayout(0, 5, true));
			softwarePathField      		= new TextField();
			configfilePathField  	  	= new TextField();
			taskfilePathField			= new TextField();

			lanwanGroupBox.add(new Label("SoftwarePath:"));
			lanwanGroupBox.add(softwarePathField);
			lanwanGroupBox.add(new Label("ConfigfilePath:"));
			lanwanGroupBox.add(configfilePathField);
			lanwanGroupBox.add(new Label("TaskfilePath:"));
			lanwanGroupBox.add(taskfilePathField);
			add(lanwanGroupBox);
			setName("Lan/Wan");
		}
		
		public void reset(int flags) {
			if ((flags & 0x01) != 0) {
				softwarePathField.setText("");
			}
			
			if ((flags & 0x02) != 0) {
				configfilePathField.setText("");
			}

			if ((flags & 0x04) != 0) {
				taskfilePathField.setText("");
			}
		}

		
		public void openFile(File file, InputStream stream) {
			try {
				NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());

				LanWanBlock lanWan = new LanWanBlock(myNdf);

				if ((lanWan.validFlags & 0x01) != 0) {
					softwarePathField.setText(lanWan.softwarePath);
				} else
					reset(0x01);

				if ((lanWan.validFlags & 0x02) != 0)
					configfilePathField.setText(lanWan.configfilePath);
				else
					reset(0x02);

				if ((lanWan.validFlags & 0x04) != 0)
					taskfilePathField.setText(lanWan.taskfilePath);
				else
					reset(0x04);
				
				myBlock = lanWan;
				
			} catch (BlockNotFoundException e) {
				reset(0xFFFFFFFF);
				
			} catch (Exception e) {
				NSystem.showError(plugin.myHost, this, "openFile", e);
			}
		}

		/**
		 * Copies the three path fields as typed and marks each valid with bits 0x01, 0x02 and
		 * 0x04, the same bits that reset and openFile use.
		 */
		LanWanBlock getValues() {
			LanWanBlock lanWan = new LanWanBlock();
			
			lanWan.softwarePath	 	= softwarePathField.getText();
			lanWan.validFlags |= 0x01;

			lanWan.configfilePath =  configfilePathField.getText();
			lanWan.validFlags |= 0x02;
			
			lanWan.taskfilePath = taskfilePathField.getText(); 
			lanWan.validFlags |= 0x04;
			
			return lanWan;
		}
		
		public boolean getModified() {
			if (myBlock==null)
				return true;

			LanWanBlock b = getValues();
			
			if (b.validFlags != myBlock.validFlags)
				return true;

			if (b.softwarePath.compareTo(myBlock.softwarePath) != 0) return true;
			if (b.configfilePath.compareTo(myBlock.configfilePath) != 0) return true;
			if (b.taskfilePath.compareTo(myBlock.taskfilePath) != 0) return true;
			
			return false;
		}
		
		public void saveFile(File file, OutputStream stream) {
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			LanWanBlock b = getValues();
			
			int access = 4096;
			
			ByteArrayOutputStream out = new ByteArrayOutputStream(b.size);
			
			try {
				b.writeExternal(new NDFOutputStream(out));
				myNdf.writeBlock("LanWan", access, out.toByteArray());
				myBlock = b;
				
			} catch (IOException e) {
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}
	}

	
	/**
	 * Sets the plugin's caption, split over two lines, and its icon file.
	 */
	public Nvccf0() {
		setName("Installation\nsettings");
		setIconFile("Components.gif");
	}
	
	/**
	 * Loads the shared catalogs before the host creates any page, since each page constructor
	 * reads them. If the file type test fails or reading throws, an error is shown and any catalog
	 * not yet read stays null, but the host setup below still runs.
	 */
	public int createPlugin(NPluginHost host) {
		String fileName = NSystem.queryNormanPath(NSystem.NPATH_NVC_CONFIG);
		
		fileName += "\\Nvcdescr.ndf";
		
		// The description file path is the configured config directory plus a fixed file name.
		NDFFile ndfDescr = new NDFFile(0, fileName);

		try {
			if (ndfDescr.testFileType(4)) {
				languages  = new LanguageBlock(ndfDescr);
				components = new ComponentBlock(ndfDescr);
				
			} else {
				NSystem.showError(super.myHost, this, "createPlugin", "File " + fileName + " is not valid!");
			}
			
		} catch (Exception e) {
			NSystem.showError(super.myHost, this, "createPlugin", e);
		}

		return super.createPlugin(host);
	}

	/**
	 * Page indexes 0 to 5 give install, start, update mode, Internet, authentication and LAN/WAN,
	 * matching getNumberOfPages; any other index gives null.
	 */
	public NPage createPage(int page) {
		switch(page) {
			case 0:
				return new InstallPage(this);
			case 1:
				return new StartPage(this);
			case 2:
				return new UpdatePage(this);
			case 3:
				return new InternetPage(this);
			case 4:
				return new AuthPage(this);
			case 5:
				return new LanWanPage(this);
		}
		
		return null;
	}

	public int getPluginType() {
		return 2;
	}

	public int getLoadOrder() {
		return 1;
	}

	public int getNumberOfPages() {
		return 6;
	}
}
