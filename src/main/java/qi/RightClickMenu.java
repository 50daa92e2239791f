/*
 * Builds and shows a popup menu from parallel arrays of labels and action commands, with every
 * item wired to one ActionListener. The enable flags sized in the constructor and the optional
 * bold index apply by position to the next show call. Each show call rebuilds the popup from
 * scratch.
 */
package qi;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class RightClickMenu {

    /**
     * The constructor replaces this with an all-true array of the given length; flag i controls
     * menu item i.
     */
    public boolean[] enableMenueItems = {true, true, true, true, true, true, true, true, true};
    public ActionListener al = null;

    public RightClickMenu(int length, ActionListener al) {
        this.al = al;
        enableMenueItems = new boolean[length];
        Arrays.fill(enableMenueItems, true);
    }

    public void enableMenu(int index, boolean enable) {
        enableMenueItems[index] = enable;
    }

    int boldIndex = -1;

    public void defaultMenu(int index) {
        boldIndex = index;
    }

    private JPopupMenu popup = new JPopupMenu();

    /**
     * The items, actionCommand and enable arrays are read at the same index, so the last two must
     * be at least as long as items. The action command also names the icon file
     * images\icons\menu<command>.png.
     */
    public void show(final Component comp, String[] items, final String[] actionCommand, int x, int y) {
        popup.removeAll();

        for (int i = 0; i < items.length; i++) {
            JMenuItem m = new JMenuItem(items[i]);
            m.setIcon(new ImageIcon("images\\icons\\menu" + actionCommand[i] + ".png"));

            m.setPreferredSize(new Dimension(150, 28));
            m.addActionListener(al);
            m.setActionCommand(actionCommand[i]);
            m.setFont(new Font("Courier New", Font.PLAIN, 15));
            m.setEnabled(enableMenueItems[i]);
            popup.add(m);
        }
        // boldIndex must be below items.length; it changes only that item's font.
        if (boldIndex != -1) {
            popup.getComponent(boldIndex).setFont(new Font("", Font.BOLD, 16));
        }

        popup.show(comp, x, y);

    }

}
