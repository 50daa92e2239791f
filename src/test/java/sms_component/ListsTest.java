/*
 * Loads the combo boxes, the students of a section and the class label from the school that
 * support.Db builds once, then checks their items, selections and ids. Several boxes fill
 * themselves after the call returns, so items reads a box on the event thread and shows polls
 * through waitFor until the items and selection match. watched adds to the shared offEventThread
 * list on any change to a box's model made off the event thread. The one-level test expects that
 * list to stay empty.
 */
package sms_component;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sms.collection.ClassStudents;
import support.Db;

/** The students of a section, the lists and labels read from the database, on the school of support.Db. */
class ListsTest {

    /**
     * The database is built once for the class; no test here writes to it.
     */
    @BeforeAll
    static void school() throws Exception {
        Db.school();
    }

    static List<Object> items(JComboBox<?> b) throws Exception {
        // Read on the event thread, where the boxes change their models.
        return onEdt(() -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < b.getItemCount(); i++) l.add(b.getItemAt(i));
            return l;
        });
    }

    /**
     * A copy-on-write list, because listeners may add to it from other threads while the test
     * reads it.
     */
    static final List<String> offEventThread = new CopyOnWriteArrayList<>();

    /** Notes each change to the box's items made off the event thread, which Swing forbids. */
    static <T extends JComboBox<?>> T watched(T b) {
        b.getModel().addListDataListener(new ListDataListener() {
            void check() {
                if (!SwingUtilities.isEventDispatchThread()) offEventThread.add(b.getClass().getSimpleName());
            }

            public void intervalAdded(ListDataEvent e) {
                check();
            }

            public void intervalRemoved(ListDataEvent e) {
                check();
            }

            public void contentsChanged(ListDataEvent e) {
                check();
            }
        });
        return b;
    }

    /** Waits until the box holds these items with the one named last selected. */
    static void shows(JComboBox<?> b, Object selected, Object... items) throws Exception {
        // Equality with List.of needs the same items in the same order; waitFor fails after 10 s
        // if they never match.
        waitFor(() -> items(b).equals(List.of(items)) && selected.equals(b.getSelectedItem()));
    }

    @Test
    void classStudentsAreTheSectionsActiveEnrollmentsAndALoadReplacesThem() {
        ClassStudents cs = new ClassStudents();
        // Section 2 is B. Omar's enrollment there is inactive, so only Ali and Sara load, in
        // either order, which the loop allows.
        cs.load(2);
        assertEquals(2, cs.getCount());
        for (int i = 0; i < 2; i++) {
            boolean ali = cs.getName(i).equals("Ali");
            assertEquals(ali ? "Sara" : "Ali", cs.getName(1 - i));
            assertEquals(List.of(ali ? 1 : 2, ali ? 1 : 2, ali ? "R1" : "R2", ali ? "Khan" : "Baig"),
                List.of(cs.getEnrollmentID(i), cs.getstudentID(i), cs.getRefNo(i), cs.getFathersName(i)));
        }
        // A second load replaces the list: section 3 holds only Omar, whose enrollment id is 4 and
        // student id 3.
        cs.load(3);
        assertEquals(1, cs.getCount());
        assertEquals(List.of(4, 3, "Omar"), List.of(cs.getEnrollmentID(0), cs.getstudentID(0), cs.getName(0)));
    }

    @Test
    void classChoiceReloadsItsSemesters() throws Exception {
        // Given programme 1, the box lists only that programme's two classes under the heading.
        ClassJCB program = new ClassJCB(1);
        waitFor(() -> program.loaded);
        assertEquals(List.of("Select class", "Class One", "Class Two"), items(program));
        edt(() -> program.setSelectedItem("Class Two"));
        // Class Two has a single semester, which is selected.
        shows(program.semester, "Only", "Select class", "Only");
        ClassJCB all = new ClassJCB();
        waitFor(() -> all.loaded);
        assertEquals(List.of("Select class", "Class One", "Class Two", "Class Three"), items(all));
        ClassSemesterJCB semester = all.semester;

        edt(() -> all.setSelectedItem("Class One"));
        // With two semesters the heading stays selected, so the id is -1.
        waitFor(() -> semester.loaded && items(semester).equals(List.of("Select class", "Spring", "Fall")));
        assertTrue(semester.isEnabled());
        assertEquals(-1, semester.getSelectedSemesterID());

        edt(() -> all.setSelectedItem("Class Two"));
        shows(semester, "Only", "Select class", "Only");
        waitFor(() -> semester.loaded);
        // The single semester leaves the box disabled, with id 3 selected.
        assertFalse(semester.isEnabled());
        assertEquals(3, semester.getSelectedSemesterID());

        edt(() -> all.setSelectedItem("Class Three"));
        // Class Three has no semesters: only the heading is left, and the box is enabled again.
        waitFor(() -> semester.loaded && items(semester).equals(List.of("Select class")) && semester.isEnabled());
        assertEquals(3, all.getSelectedClassID());
    }

    @Test
    void oneLevelListsGiveTheirRowsAndTheSelectedId() throws Exception {
        ProgrameJCB programe = new ProgrameJCB();
        programe.reload();
        // The heading gives -1; index 2 is Arts, id 2.
        shows(programe, "select Program", "select Program", "Science", "Arts");
        assertEquals(-1, programe.getSelectedID());
        edt(() -> programe.setSelectedIndex(2));
        assertEquals(2, programe.getSelectedID());

        DesignationJCB designation = new DesignationJCB();
        shows(designation, "Teacher", "Teacher", "Clerk");
        // The extra option is added after the rows; selecting it gives -1, while index 1, Clerk,
        // gives 2.
        edt(() -> designation.addExtraOption("Other"));
        edt(() -> designation.setSelectedIndex(1));
        assertEquals(2, designation.getSelectedDesignationID());
        edt(() -> designation.setSelectedIndex(2));
        assertEquals(-1, designation.getSelectedDesignationID());

        // Each list is loaded twice in a row, as by a user switching quickly.
        ClassJCB classes = watched(new ClassJCB(false));
        classes.loadClasses(1);
        classes.loadClasses(1);
        shows(classes, "Select class", "Select class", "Class One", "Class Two");

        SessionJCB session = watched(new SessionJCB());
        session.loadSessions(1);
        session.loadSessions(1);
        // Class 1 has sessions 2025 and 2026; the last is selected, with id 2.
        shows(session, "2026", "2025", "2026");
        assertEquals(2, session.getSelectedSessionID());

        ShiftJCB shift = watched(new ShiftJCB());
        shift.loadShifts(2);
        shift.loadShifts(2);
        // Session 2 has Morning and Evening; the first is selected, with id 1.
        shows(shift, "Morning", "Morning", "Evening");
        assertEquals(1, shift.getSelectedShiftID());

        SemesterJCB semester = new SemesterJCB();
        semester.loadSemesters(1);
        shows(semester, "Spring", "Spring", "Fall");
        assertEquals(1, semester.getSelectedSemesterID());

        SectionJCB section = watched(new SectionJCB());
        // Both loads run on the event thread, and loaded is still false when they return, so the
        // loading finishes later.
        edt(() -> {
            section.loadSections(1);
            section.loadSections(1);
            assertFalse(section.loaded);
        });
        // Semester 1 has sections A and B; B, the last, is selected, with id 2.
        shows(section, "B", "A", "B");
        assertEquals(2, section.getSelectedSectionID());
        assertTrue(section.isEnabled());
        section.loadSections(3);
        // A semester with one section leaves the box disabled.
        shows(section, "Z", "Z");
        assertFalse(section.isEnabled());
        section.loadSections(99);
        // No rows for 99 leave the box empty and the id -1.
        waitFor(() -> items(section).isEmpty());
        assertEquals(-1, section.getSelectedSectionID());
        // No watched box changed its items off the event thread during the loads above.
        assertEquals(List.of(), offEventThread);
    }

    @Test
    void feesOfAClassWithTheirAmounts() throws Exception {
        FeeJCB fee = new FeeJCB(1);
        // Items are present right after the constructor. Old is deleted and left out, and Other
        // comes after the fee rows.
        assertEquals(List.of("Select Fee", "Tuition", "Library", "Other"), items(fee));
        edt(() -> fee.setSelectedIndex(2));
        assertEquals(2, fee.getSelectedID());
        assertEquals(200.5, fee.getSelectedFeeAmount());
        // A reload keeps four items rather than adding the rows again.
        fee.reload();
        assertEquals(4, fee.getItemCount());
        edt(() -> fee.setSelectedIndex(3));
        // Other, like the heading, gives -1.
        assertEquals(-1, fee.getSelectedID());

        FeeJCB empty = new FeeJCB();
        empty.load(2);
        // Class 2 has only Tuition, at 1700.0.
        assertEquals(List.of("Select Fee", "Tuition", "Other"), items(empty));
        edt(() -> empty.setSelectedIndex(1));
        assertEquals(1700.0, empty.getSelectedFeeAmount());
    }

    @Test
    void classNameLabelShowsClassAndSection() {
        ClassNameLabel l = new ClassNameLabel();
        l.showClass(2);
        // showClass takes a section id: section 2 is B of Class One.
        assertEquals("Class: Class One        Section: B", l.getText());
    }
}
