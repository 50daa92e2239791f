/*
 * A combo box of sections for one semester, with a parallel ID vector. loadSections clears loaded
 * and queues load on the event thread. load queries the rows, rebuilds items and IDs, enables the
 * box only with more than one section and selects the last item. loaded turns true afterwards.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class SectionJCB extends JComboBox<Object> {

    /**
     * False from a loadSections call until its rows are in.
     */
    public boolean loaded = true;

    public SectionJCB() {
    }

    public void loadSections(int semesterID) {
        loaded = false;
        // Queued on the event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                load(semesterID);
                loaded = true;
            }
        });
    }

    public void reset() {
        removeAllItems();
        IDs.setSize(0);
    }

    Vector<Integer> IDs = new Vector<Integer>();

    void load(int semesterID) {
        Object[][] td = Database.getTable("SELECT ID,TITLE FROM section WHERE  semester_id=" + semesterID);
        // The box is reset after the query and before the new rows are added.
        reset();
        for (int i = 0; i < td.length; i++) {
            try {
                IDs.add((Integer) td[i][0]);
            } catch (Exception e) {
            }
            addItem(td[i][1]);
        }
        // A single section is still selected but disabled, so the user cannot change it.
        this.setEnabled(td.length > 1);
        // With no rows this is index -1, which clears the selection.
        this.setSelectedIndex(getItemCount() - 1);
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedSectionID() {
        try {
            return IDs.get(getSelectedIndex());
        } catch (Exception e) {
        }
        return -1;
    }
}
