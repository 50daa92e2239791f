/*
 * Types and clicks into the input fields through support.Ui as a user would, and checks the text
 * each field keeps. It covers filtering and word case in the name and address fields, dash
 * insertion and the mask of the CNIC field, and stepping the time part under the caret. It also
 * checks reading, setting and resizing of the date fields and the constants behind the attendance
 * types. Each field is first shown alone in a focused frame, so the dispatched keys reach it.
 */
package sms_component;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import qi.QI_Cal;
import qi.QI_DateField;
import sms.Attendance;

/** The input fields, typed into and clicked on as a user does. */
class FieldsTest {

    @Test
    void nameFieldDropsDigitsAndSymbolsKeepsSpacesAndWordCases() throws Exception {
        NameField name = shown(new NameField());
        type(name, "ali khan 2");
        // The digit is dropped, each word starts upper case and the trailing space is kept.
        assertEquals("Ali Khan ", name.getText());
        type(name, "o'neil-x; \"z\"");
        // The apostrophe, hyphen, semicolon and quotes are dropped, so "o'neil-x" becomes
        // "Oneilx".
        assertEquals("Ali Khan Oneilx Z", name.getText());
        type(name, "abcdefghijklmnopq");
        // Of 17 letters typed after 17 characters, only 13 are kept: the text stops at 30
        // characters, and letters after a word's first stay lower case.
        assertEquals("Ali Khan Oneilx Zabcdefghijklm", name.getText());
    }

    @Test
    void addressFieldKeepsDigitsUpToAHundredInWordCase() throws Exception {
        AddressField address = shown(new AddressField());
        type(address, "house 12, STREET 4");
        // The comma is dropped, STREET is lowered to Street and the digits stay.
        assertEquals("House 12 Street 4", address.getText());
        type(address, " x".repeat(50));
        // A hundred more characters on top of 17 leave exactly 100.
        assertEquals(100, address.getText().length());
    }

    @Test
    void cnicFieldAddsDashesShowsTheMaskAndChecksTheNumber() throws Exception {
        CNICField cnic = shown(new CNICField());
        // The mask is the first label inside the field and shows the part of the pattern still to
        // type.
        JLabel mask = find(cnic, JLabel.class, l -> true);
        type(cnic, "12345");
        // A dash is added after the fifth digit.
        assertEquals("12345-", cnic.getText());
        key(cnic, KeyEvent.VK_BACK_SPACE, '\b');
        // One backspace takes the dash and the digit before it: "12345-" becomes "1234".
        assertEquals("1234", cnic.getText());
        assertFalse(cnic.isValid());
        // An incomplete number gets a red line border.
        assertEquals(Color.red, ((LineBorder) cnic.getBorder()).getLineColor());
        type(cnic, "5a1234567");
        // The letter is dropped; the seven digits after it close the middle group and get a dash
        // too.
        assertEquals("12345-1234567-", cnic.getText());
        // One digit is left to type, so the mask shows a single 0.
        assertEquals("0", mask.getText());
        type(cnic, "19");
        // The 9 is dropped because 13 digits fill the field.
        assertEquals("12345-1234567-1", cnic.getText());
        assertTrue(cnic.isValid());
        // getNumber gives the 13 digits without dashes.
        assertEquals("1234512345671", cnic.getNumber());

        assertTrue(cnic.setNumber("5432154321543"));
        assertEquals("54321-5432154-3", cnic.getText());
        assertTrue(cnic.setNumber("54321-5432154-3"));
        // A letter makes setNumber fail, and afterwards getNumber gives an empty string.
        assertFalse(cnic.setNumber("54321a432154-3"));
        assertEquals("", cnic.getNumber());
        // Too few digits are refused as well.
        assertFalse(cnic.setNumber("12345"));
        assertTrue(cnic.setNumber("4220112345678"));
        // resetField clears the text, the valid state and the red border, and shows the full mask
        // again.
        cnic.resetField();
        assertEquals("", cnic.getText());
        assertFalse(cnic.isValid());
        assertFalse(cnic.getBorder() instanceof LineBorder);
        assertEquals("00000-0000000-0", mask.getText());
    }

    @Test
    void timeFieldStepsThePartUnderTheCaret() throws Exception {
        // The clock is read before and after showing, so a minute turning over does not fail the
        // test.
        String before = QI_Cal.time("hh:mm a");
        TimeField time = shown(new TimeField());
        assertTrue(time.getText().equals(before) || time.getText().equals(QI_Cal.time("hh:mm a")), time.getText());
        // The arrows are found by the names Swing's basic spinner UI gives its buttons.
        JButton up = find(time.spinner, JButton.class, b -> "Spinner.nextButton".equals(b.getName()));
        JButton down = find(time.spinner, JButton.class, b -> "Spinner.previousButton".equals(b.getName()));
        edt(() -> time.setText("12:59 PM"));
        // Each row is caret, arrow, expected text. Caret 1 steps the hour, so 12 wraps to 01;
        // caret 4 steps the minute, so 59 wraps to 00 with the hour unchanged; caret 7 flips PM
        // and AM; and down from 01 at caret 0 gives 12.
        String[][] steps = {{"1", "up", "01:59 PM"}, {"4", "up", "01:00 PM"}, {"4", "down", "01:59 PM"}, {"7", "up", "01:59 AM"}, {"0", "down", "12:59 AM"}};
        for (String[] s : steps) {
            edt(() -> time.setCaretPosition(Integer.parseInt(s[0])));
            // After placing the caret, a mouse release is sent as a click into the field would,
            // then an arrow is pressed.
            mouse(time, MouseEvent.MOUSE_RELEASED, 5, 5, 1, MouseEvent.BUTTON1);
            edt((s[1].equals("up") ? up : down)::doClick);
            assertEquals(s[2], time.getText());
        }
        // 12:59 AM in 24-hour form is 00:59.
        assertEquals("00:59", time.getTime("HH:mm"));
    }

    @Test
    void dateFieldReadsSetsAndFillsItsPanelWhenResized() throws Exception {
        DateField date = shown(new DateField());
        // The picker fills the field, and it still does after the frame is widened to 400 and the
        // field grows past 300.
        waitFor(() -> date.datePicker.getSize().equals(date.getSize()));
        edt(() -> date.getTopLevelAncestor().setSize(new Dimension(400, 90)));
        waitFor(() -> date.getWidth() > 300);
        waitFor(() -> date.datePicker.getSize().equals(date.getSize()));
        assertEquals(0, date.getX());

        // setDate reads dd-MM-yyyy; an empty string clears the selection.
        date.setDate("05-03-2026");
        assertEquals("2026-03-05", date.getDate("yyyy-MM-dd"));
        assertTrue(date.isDateSelected());
        date.setDate("");
        assertFalse(date.isDateSelected());
        date.setToToday();
        assertEquals(QI_Cal.dated("yyyy-MM-dd"), date.getDate("yyyy-MM-dd"));
    }

    @Test
    void qiDateFieldOpensThePickerOnAClick() throws Exception {
        // The field starts with today's date as dd-MM-yyyy.
        QI_DateField date = shown(new QI_DateField());
        String today = QI_Cal.dated("dd-MM-yyyy");
        assertEquals(today, date.getText());
        // The click opens a picker dialog that waits for an answer, so it is queued with later.
        later(() -> click(date, 5, 5));
        UtilDateModel model = (UtilDateModel) inWindows(JDatePanelImpl.class, p -> true).getModel();
        edt(() -> {
            // UtilDateModel months count from 0, so 2 is March.
            model.setDate(2026, 2, 5);
            model.setSelected(true);
        });
        answer("OK");
        assertEquals("05-03-2026", date.getText());
        assertEquals("2026-03-05", date.getDateYYYYMMDD());
        assertEquals("05.03.2026", date.getDateForDerbySql());
        later(() -> click(date, 5, 5));
        // Cancel keeps the date chosen before.
        answer("Cancel");
        assertEquals("05-03-2026", date.getText());
        date.reset();
        assertEquals(today, date.getText());
    }

    @Test
    void attendanceTypesGiveTheirConstants() throws Exception {
        AttendanceTypeJCB type = new AttendanceTypeJCB();
        int[] want = {Attendance.ATTENDANCE_TYPE_ARRIVAL, Attendance.ATTENDANCE_TYPE_MID, Attendance.ATTENDANCE_TYPE_DEPARTURE};
        // Indexes 0, 1 and 2 are arrival, mid and departure.
        for (int i = 0; i < 3; i++) {
            type.setSelectedIndex(i);
            assertEquals(want[i], type.getSelectedTypeNumber());
        }
    }
}
