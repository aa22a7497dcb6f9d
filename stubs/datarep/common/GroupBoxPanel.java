// Stand-in for the AWT helper library's GroupBoxPanel.
package datarep.common;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

/** A Panel that draws a frame with a title round its children.
 */
public class GroupBoxPanel extends Panel {

	//Variables
	/** The title. */
	private String title;



	//Constructor
	/** The constructor.
	 * @param title The title, drawn on the frame's top edge.
	 * @param layout The layout of the children.
	 */
	public GroupBoxPanel(String title, LayoutManager layout) {
		super(layout);
		this.title = title;
	}//end GroupBoxPanel constructor



	//Public Methods
	/** Leaves room for the frame and the title.
	 * @return The insets.
	 */
	public Insets getInsets() {
		return new Insets(22, 10, 10, 10);
	}//end getInsets()



	/** Draws the frame and the title.
	 * @param g The graphics to draw with.
	 */
	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int top = fm.getAscent() / 2 + 2;

		g.drawRect(3, top, getWidth() - 7, getHeight() - top - 4);
		g.clearRect(8, 0, fm.stringWidth(title) + 6, fm.getHeight());
		g.drawString(title, 11, fm.getAscent());
		super.paint(g);
	}//end paint()

}//end GroupBoxPanel
