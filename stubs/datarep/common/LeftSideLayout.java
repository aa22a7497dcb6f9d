// Stand-in for the AWT helper library's LeftSideLayout.
package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Stacks the visible children of a container top to bottom at its left side.
 */
public class LeftSideLayout implements LayoutManager {

	//Variables
	/** The space left of the children. */
	private int hgap;

	/** The space between two children. */
	private int vgap;

	/** Whether the children are stretched to the container's width. */
	private boolean fill;



	//Constructor
	/** The constructor.
	 * @param hgap The space left of the children.
	 * @param vgap The space between two children.
	 * @param fill Whether the children are stretched to the container's width.
	 */
	public LeftSideLayout(int hgap, int vgap, boolean fill) {
		this.hgap = hgap;
		this.vgap = vgap;
		this.fill = fill;
	}//end LeftSideLayout constructor



	//Public Methods
	public void addLayoutComponent(String name, Component comp) {
	}//end addLayoutComponent()

	public void removeLayoutComponent(Component comp) {
	}//end removeLayoutComponent()

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}//end minimumLayoutSize()



	/** Returns the size that shows every child at its preferred size.
	 * @param parent The container.
	 * @return The size.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, 0);

		for (Component comp : parent.getComponents()) {
			if (comp.isVisible()) {
				Dimension pref = comp.getPreferredSize();
				size.width = Math.max(size.width, pref.width);
				size.height += (size.height > 0 ? vgap : 0) + pref.height;
			}
		}
		size.width += insets.left + hgap + insets.right;
		size.height += insets.top + insets.bottom;
		return size;
	}//end preferredLayoutSize()



	/** Places the children one under the other, vgap apart.
	 * @param parent The container.
	 */
	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int x = insets.left + hgap;
		int y = insets.top;

		for (Component comp : parent.getComponents()) {
			if (comp.isVisible()) {
				Dimension pref = comp.getPreferredSize();
				int width = fill ? parent.getWidth() - x - insets.right : pref.width;
				comp.setBounds(x, y, width, pref.height);
				y += pref.height + vgap;
			}
		}
	}//end layoutContainer()

}//end LeftSideLayout
