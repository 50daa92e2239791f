/*
 * Each test starts from a fresh database with three student codes, one staff code and three
 * enrollments: the first student in sections 1 and 2, the second in section 1, the third in none.
 * Attendance.doAttendnace takes a scanned code and marks today's attendance for a student or a
 * staff member.
 */
package sms;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import qi.QI_Cal;
import sms_library.Database;
import support.Db;

class AttendanceTest {

    @BeforeEach
    void school() throws Exception {
        Db.fresh("INSERT INTO student (CODE) VALUES ('S-1'), ('S-2'), ('S-3')",
            "INSERT INTO enrollment (STUDENT_ID, SECTION_ID) VALUES (1, 1), (2, 1), (1, 2)",
            "INSERT INTO staff (CODE) VALUES ('T-1')");
    }

    static Object[][] rows(String sql) {
        return Database.getTable(sql);
    }

    @Test
    void studentScannedTwiceHasOneRowOnTheLatestEnrollment() {
        assertTrue(Attendance.doAttendnace("S-1"));
        assertTrue(Attendance.doAttendnace("S-1"));
        // Today's date in the yyyy-MM-dd form that the DATED column is compared in.
        Object[][] day = rows("SELECT ID FROM working_day WHERE DATED = '" + QI_Cal.dated("yyyy-MM-dd") + "'");
        assertEquals(1, day.length);
        Object[][] att = rows("SELECT ENROLLMENT_ID, WORKING_DAY_ID, ATTENDANCE, TYPE FROM attendance");
        assertEquals(1, att.length);
        // Enrollment 3, the first student's later one, gets the row; the ids assume rows numbered
        // from 1 in insertion order.
        assertArrayEquals(new Object[] {3, day[0][0], Attendance.ATTENDANCE_PRESENT, Attendance.CURRENT_ATTENDANCE_BYPE}, att[0]);
        assertEquals(0, rows("SELECT * FROM staff_attendance").length);
    }

    @Test
    void staffCodeMarksStaffAttendance() {
        assertTrue(Attendance.doAttendnace("T-1"));
        assertArrayEquals(new Object[] {1, Attendance.ATTENDANCE_PRESENT}, rows("SELECT STAFF_ID, ATTENDANCE FROM staff_attendance")[0]);
        assertEquals(0, rows("SELECT * FROM attendance").length);
    }

    @Test
    void unknownCodeOrStudentWithNoEnrollmentGivesFalseAndWritesNothing() {
        // A code holding quotes and an always-true condition must match no one.
        assertFalse(Attendance.doAttendnace("NOBODY' OR '1'='1"));
        assertFalse(Attendance.doAttendnace("S-3"));
        // Neither a failed code nor a student with no enrollment may create today's working day.
        assertEquals(0, rows("SELECT * FROM attendance").length + rows("SELECT * FROM staff_attendance").length
            + rows("SELECT * FROM working_day").length);
    }

    @Test
    void attendanceLettersAndNumbersMapBothWays() {
        String[] letters = {"P", "A", "L"};
        int[] numbers = {Attendance.ATTENDANCE_PRESENT, Attendance.ATTENDANCE_ABSENT, Attendance.ATTENDANCE_LEAVE};
        for (int i = 0; i < 3; i++) {
            assertEquals(numbers[i], Attendance.getAttendanceInt(letters[i]));
            assertEquals(letters[i], Attendance.getAttendanceString(numbers[i]));
        }
        // Unknown letters give -1 and unknown numbers an empty string.
        assertEquals(-1, Attendance.getAttendanceInt("X"));
        assertEquals("", Attendance.getAttendanceString(9));
    }
}
