// Stand-in for the host library's NGridBagPanel: a Panel with a GridBagLayout.
package norman.nplg;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/** A Panel that places its children in a grid.
 */
public class NGridBagPanel extends Panel {

	/** The constructor.
	 */
	public NGridBagPanel() {
		super(new GridBagLayout());
	}//end NGridBagPanel constructor



	/** Adds a child in a cell of the grid.
	 * @param comp The child.
	 * @param x The column.
	 * @param y The row.
	 * @param width The columns it takes, or GridBagConstraints.REMAINDER (0) for the rest of the row.
	 * @param height The rows it takes.
	 */
	public void add(Component comp, int x, int y, int width, int height) {
		add(comp, x, y, width, height, 0, 0);
	}//end add()



	/** Adds a child in a cell of the grid, with the share of extra space it takes.
	 * @param comp The child.
	 * @param x The column.
	 * @param y The row.
	 * @param width The columns it takes, or GridBagConstraints.REMAINDER (0) for the rest of the row.
	 * @param height The rows it takes.
	 * @param weightx The share of extra width.
	 * @param weighty The share of extra height.
	 */
	public void add(Component comp, int x, int y, int width, int height, double weightx, double weighty) {
		add(comp, new GridBagConstraints(x, y, width, height, weightx, weighty, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
	}//end add()

}//end NGridBagPanel
