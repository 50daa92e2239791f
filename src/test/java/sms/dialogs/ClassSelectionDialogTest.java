/*
 * Drives the class selection dialog against the school that support.Db builds. open shows the
 * dialog, finds its combo box group and waits until the class list has loaded. Each test then
 * picks levels and answers the option pane. The dialog's answer is a six-int array, stored in
 * result once showDialog returns, and the tests poll for it.
 */
package sms.dialogs;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import org.junit.jupiter.api.Test;

import sms_component.ClassSelectionJCB_Group;
import support.Db;

class ClassSelectionDialogTest {

    /**
     * Set on the event thread only when showDialog returns; null until then, which is what waitFor
     * polls on.
     */
    int[] result;

    ClassSelectionJCB_Group open() throws Exception {
        Db.school();
        // showDialog does not return until the pane is answered, so it is queued with later,
        // leaving the test thread free to find and answer it.
        later(() -> result = ClassSelectionDialog.showDialog(null));
        ClassSelectionJCB_Group g = inWindows(ClassSelectionDialog.class, d -> true).csJCBG;
        waitFor(() -> g.classJCB.loaded);
        return g;
    }

    @Test
    void choosingAClassFillsTheLevelsAndYesGivesTheirIds() throws Exception {
        ClassSelectionJCB_Group g = open();
        edt(() -> g.classJCB.setSelectedItem("Class One"));
        // Section is the last level filled, so its selection shows that the whole chain has
        // loaded.
        waitFor(() -> "B".equals(g.sectionJCB.getSelectedItem()));
        assertArrayEquals(new Object[] {"2026", "Morning", "Spring", "B"}, new Object[] {g.sessionJCB.getSelectedItem(),
            g.shiftJCB.getSelectedItem(), g.semesterJCB.getSelectedItem(), g.sectionJCB.getSelectedItem()});
        answer("Yes");
        waitFor(() -> result);
        // The first five are the ids of Class One, session 2026, shift Morning, the Spring
        // semester row and section B in support.Db.
        assertArrayEquals(new int[] {1, 2, 1, 1, 2, 0}, result);
    }

    @Test
    void aClassWithNoSessionAfterOneWithEmptiesEveryLevelBelow() throws Exception {
        ClassSelectionJCB_Group g = open();
        edt(() -> g.classJCB.setSelectedItem("Class One"));
        waitFor(() -> "B".equals(g.sectionJCB.getSelectedItem()));
        edt(() -> g.classJCB.setSelectedItem("Class Three"));
        answer("Yes");
        waitFor(() -> result);
        // Class Three has no session rows, so every level below the class reports -1; the last
        // place stays 0, as in the Yes case.
        assertArrayEquals(new int[] {3, -1, -1, -1, -1, 0}, result);
    }

    @Test
    void noGivesSixMinusOnes() throws Exception {
        open();
        answer("No");
        waitFor(() -> result);
        // No gives -1 in all six places, including the last one, which Yes leaves 0.
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, -1}, result);
    }
}
