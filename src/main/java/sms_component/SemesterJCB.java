/*
 * A combo box of semesters for one shift, with titles taken from the joined class_semester table
 * and a parallel ID vector. loadSemesters queues load on the event thread. load resets the box,
 * queries the rows, adds them and enables the box only when there is more than one. loaded is
 * false while a load is pending and true once its rows are in.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class SemesterJCB extends JComboBox<Object> {

    public SemesterJCB() {
    }

    public void reset() {
        removeAllItems();
        IDs.setSize(0);
    }

    Vector<Integer> IDs = new Vector<Integer>();

    public void loadSemesters(int shiftID) {
        // -1 queues no load and leaves the current items in place.
        if (shiftID == -1) {
            return;
        }
        loaded = false;
        // Queued on the event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                load(shiftID);
            }
        });
    }
  /**
   * Starts false. loadSemesters and load set it false, and the end of load sets it true. A direct
   * load(-1) clears the items and returns with loaded unchanged.
   */
  public boolean loaded=false;
    void load(int shiftID) {
        reset();
        if (shiftID == -1) {
            return;
        }
        loaded=false;
        // The kept ID is the semester's own S.ID. The title comes from class_semester.
        Object[][] td = Database.getTable("SELECT S.ID,CS.SEMESTER_TITLE FROM "
                + "semester AS S INNER JOIN class_semester AS CS ON S.CLASS_SEMESTER_ID=CS.ID "
                + "WHERE S.SHIFT_ID=" + shiftID);
        for (int i = 0; i < td.length; i++) {
            try {
                IDs.add((Integer) td[i][0]);
            } catch (Exception e) {
            }
            addItem(td[i][1]);
        }
        // No selection is set here, so the box keeps the first item, which JComboBox selects when
        // it is added to an empty model.
        this.setEnabled(td.length > 1);
         loaded=true;
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedSemesterID() {
        int selectedID = -1;
        try {
            selectedID = IDs.get(getSelectedIndex());
        } catch (Exception e) {

        }
        return selectedID;
    }
}
