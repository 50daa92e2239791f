/*
 * A combo box listing designation names read from the database, with a parallel vector of IDs so
 * the selected index can be mapped to a designation ID. The constructor queues the loading on the
 * event thread. addExtraOption appends entries whose ID is -1.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class DesignationJCB extends JComboBox<String> {

    /**
     * IDs.get(i) belongs to item i. load and addExtraOption grow the two together.
     */
    private Vector<Integer> IDs = new Vector<>();

    public DesignationJCB() {

        // Loading is queued on the event thread, as Swing requires, so items appear after the
        // constructor returns.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public void load() {
        Object[][] td = Database.getTable("SELECT ID,NAME FROM designation");
        for (int i = 0; i < td.length; i++) {
            try {
                IDs.add((Integer) td[i][0]);
            } catch (Exception e) {
            }
            addItem(td[i][1].toString());
        }
    }

    /**
     * Extra options map to ID -1, so callers can tell them apart from real designations.
     */
    public void addExtraOption(String op) {
        addItem(op);
        IDs.add(-1);
    }

    /**
     * With nothing selected the index is -1, and Vector.get throws on it.
     */
    public int getSelectedDesignationID() {        
        return IDs.get(getSelectedIndex());
    }
}
