package qi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

/**
 * Date and time helpers; patterns are those of SimpleDateFormat.
 */
public class QI_Cal {

    /**
     * Now, in the given pattern.
     */
    public static String dated(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String time(String pattern) {
        return dated(pattern);
    }

    /**
     * Reads value in the pattern from and writes it in the pattern to. An empty value gives "";
     * a value that does not parse throws IllegalArgumentException.
     */
    public static String convertDateFormat(String value, String from, String to) {
        if (value.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(value));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Shows a date picker and gives the chosen date as dd-MM-yyyy, or "" when none is chosen.
     */
    public String datePicker() {
        UtilDateModel model = new UtilDateModel();
        JDatePanelImpl panel = new JDatePanelImpl(model);
        int option = JOptionPane.showConfirmDialog(null, panel, "Select Date", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (option != JOptionPane.OK_OPTION || model.getValue() == null) {
            return "";
        }
        return new SimpleDateFormat("dd-MM-yyyy").format(model.getValue());
    }
}
