/*
 * A combo box of sessions for one class, with a parallel ID vector. loadSessions clears loaded and
 * queues load on the event thread, then sets loaded true after load returns. load resets the box,
 * adds one session title per row, enables the box only for more than one row and selects the last
 * one.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class SessionJCB extends JComboBox<String> {

    /**
     * Set false by loadSessions and true once its rows are in.
     */
    public boolean loaded = false;

    public SessionJCB() {
    }

    /**
     * loaded becomes true after load runs, even when classID is -1 and nothing was queried.
     */
    public void loadSessions(int classID) {
        loaded = false;
        // Queued on the event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                load(classID);
                loaded = true;
            }
        });
    }

    public void reset() {
        removeAllItems();
        IDs.setSize(0);
    }

    Vector<Integer> IDs = new Vector<Integer>();

    void load(int classID) {
        reset();
        // -1 leaves the box empty and runs no query.
        if (classID == -1) {
            return;
        }
        Object[][] td = Database.getTable("SELECT ID,SESSION_TITLE,STARTING_DATE,ENDING_DATE FROM session WHERE  class_id=" + classID);

        for (int i = 0; i < td.length; i++) {
            try {
                IDs.add((Integer) td[i][0]);
            } catch (Exception e) {
            }
            // Only the ID and title columns are used.
            addItem(td[i][1].toString());
        }
        this.setEnabled(td.length > 1);
        // The last row is selected. For example, with three sessions index 2 is selected.
        setSelectedIndex(getItemCount() - 1);
    }

    public int getSelectedSessionID() {
        int selectedID = -1;
        try {
            selectedID = IDs.get(getSelectedIndex());
        } catch (Exception e) {

        }
        return selectedID;
    }
}
