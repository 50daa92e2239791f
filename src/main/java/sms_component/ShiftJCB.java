/*
 * A combo box of shifts for one session, with a parallel ID vector. loadShifts ignores -1,
 * otherwise it clears loaded and queues load on the event thread. load resets the box, adds one
 * shift title per row, enables the box only for more than one row and sets loaded true.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class ShiftJCB extends JComboBox<Object> {

    public ShiftJCB() {
    }

    public void reset() {
        removeAllItems();
        IDs.setSize(0);
    }

    Vector<Integer> IDs = new Vector<Integer>();

    /**
     * -1 queues no load and leaves the current items in place.
     */
    public void loadShifts(int sessionID) {
        if (sessionID == -1) {
            return;
        }
        // This is cleared before queuing, so a caller checking loaded sees false until the queued
        // load finishes.
        loaded = false;
        // Queued on the event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                load(sessionID);
            }
        });
    }
    /**
     * Starts false and becomes true only at the end of a load that ran its query.
     */
    public boolean loaded=false;
    void load(int sessionID) {
        reset();
        if (sessionID == -1) {
            return;
        }
        loaded=false;
        Object[][] td = Database.getTable("SELECT ID,SHIFT_TITLE FROM shift WHERE SESSION_ID=" + sessionID);
        for (int i = 0; i < td.length; i++) {
            try {
                IDs.add((Integer) td[i][0]);
            } catch (Exception e) {
            }
            // The first item added to an empty box becomes the selection, so with rows present the
            // first shift is selected.
            addItem(td[i][1]);
        }
        // A single shift stays selected but the box is disabled.
        this.setEnabled(td.length > 1);
                loaded=true;

    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedShiftID() {
        try {
            return IDs.get(getSelectedIndex());
        } catch (Exception e) {
        }
        return -1;
    }
}
