/*
 * Wraps a date picker in a panel whose text field holds dates as dd-MM-yyyy text, with the picker
 * stretched to fill the panel on every resize or move. Callers work with the date only as strings.
 * setDate writes raw text into the field. getDate converts the shown text from dd-MM-yyyy to a
 * requested pattern through QI_Cal. setToToday fills in today's date. DateLabelFormatter converts
 * between the picker's selected value and that same text pattern.
 */
package sms_component;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CaretListener;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import qi.QI_Cal;

public class DateField extends JPanel {
    JLabel CheckDate;
    JButton check;
    public UtilDateModel model = new UtilDateModel();
    public JDatePanelImpl datePanel = new JDatePanelImpl(model);
    public JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new DateLabelFormatter());
    /**
     * This is the picker's own formatted field, so the font and caret listeners set on it apply to
     * the text the picker shows.
     */
    JFormattedTextField textField = datePicker.getJFormattedTextField();

    public DateField() {
        textField.setFont(new Font("Courier New", Font.BOLD, 16));
        // With a null layout the picker is placed only by updateField's setSize, and its location
        // stays at 0,0.
        this.setLayout(null);
        this.add(datePicker);
        setToToday();
        // Runs before the panel has a size, so the picker starts at 0x0. It takes the panel's size
        // each time the panel is resized or moved.
        updateField();
        this.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
            }
        });
        this.addComponentListener(new ResizeListener());
    }

    public void addCaretListener(CaretListener cl) {
        textField.addCaretListener(cl);
    }

    class ResizeListener extends ComponentAdapter {
        public void componentResized(ComponentEvent e) {
            updateField();
        }

        public void componentMoved(ComponentEvent e) {
            updateField();
        }
    }

    public void updateField() {
        Dimension d = this.getSize();
        datePicker.setSize(d);
        datePicker.setFont(new Font("Courier New", Font.BOLD, 16));
    }

    /**
     * Reads the visible text rather than the model, passing it to QI_Cal with dd-MM-yyyy as the
     * source pattern and the caller's pattern as the target.
     */
    public String getDate(String format) {
        String trDate = QI_Cal.convertDateFormat(datePicker.getJFormattedTextField().getText(), "dd-MM-yyyy", format);
        return trDate;
    }

    public void setDate(String date) {
        datePicker.getJFormattedTextField().setText(date);
    }

    /**
     * Counts a date as selected whenever converting the field text to the same dd-MM-yyyy pattern
     * gives a non-empty string.
     */
    public boolean isDateSelected() {
        return !getDate("dd-MM-yyyy").isEmpty();
    }

    public void setToToday() {
        datePicker.getJFormattedTextField().setText(QI_Cal.dated("dd-MM-yyyy"));
    }

    /**
     * Uses one SimpleDateFormat in both directions with the dd-MM-yyyy pattern that getDate and
     * setToToday also assume.
     */
    private class DateLabelFormatter extends JFormattedTextField.AbstractFormatter {

        private String datePattern = "dd-MM-yyyy";
        private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

        @Override
        public Object stringToValue(String text) throws ParseException {
            // parseObject throws ParseException when the text does not fit dd-MM-yyyy.
            return dateFormatter.parseObject(text);
        }

        @Override
        public String valueToString(Object value) throws ParseException {
            // A null value gives empty text, so a cleared picker shows a blank field.
            if (value != null) {
                Calendar cal = null;
                // A Date is first turned into a Calendar. A ClassCastException leaves cal null,
                // and the next step then tries the value as a GregorianCalendar.
                try {
                    cal = dateToCalendar((Date) value);
                } catch (ClassCastException e) {
                }

                if (cal == null) {
                    try {
                        cal = (GregorianCalendar) value;
                    } catch (ClassCastException e) {
                    }
                }
                // Either path ends in cal.getTime(), so both kinds of value are printed in the
                // same dd-MM-yyyy form.
                return dateFormatter.format(cal.getTime());
            }
            return "";
        }

        private Calendar dateToCalendar(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
    }

}
