/*
 * A combo box of programs read from the PROGRAME table, with a leading "select Program" entry and
 * a parallel ID vector where that entry's ID is -1. The constructor loads nothing, so items appear
 * only after reload, which queues load on the event thread.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class ProgrameJCB extends JComboBox<String> {

    Vector<Integer> IDs = new Vector<>();

    private void load() {
        IDs.setSize(0);
        removeAllItems();
        IDs.add(-1);
        addItem("select Program");
        Object[][] td = Database.getTable("SELECT ID,PROGRAME_NAME FROM PROGRAME");

        for (int i = 0; i < td.length; i++) {
            // For a row whose ID is not an Integer, -1 is still added, and an empty name is added
            // for a missing title. This keeps IDs and items aligned by index.
            try {
                IDs.add((Integer) td[i][0]);
            } catch (Exception e) {
                IDs.add(-1);
            }
            try {
                addItem(td[i][1].toString());
            } catch (Exception e) {
                addItem("");
            }
        }
    }

    /**
     * With nothing selected the index is -1 and get throws. The catch turns that into -1, the same
     * value as the placeholder.
     */
    public int getSelectedID() {
        int selectedID = -1;
        try {
            selectedID = IDs.get(getSelectedIndex());
        } catch (Exception e) {

        }
        return selectedID;
    }

    public void reload() {
        // Queued on the event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                load();
            }
        });
    }

}
