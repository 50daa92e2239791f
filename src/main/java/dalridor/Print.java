/*
 * Sends a JTable straight to the printer, scaled to page width, with a per-page header and the
 * chosen orientation.
 */
package dalridor;

import java.text.MessageFormat;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class Print {

    public static void printTable(String headerText, JTable table, boolean landscap) {
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No Results to be printed", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The text is a MessageFormat pattern, so "Marks {0}" prints "Marks 1" on page one; an
        // invalid pattern throws here, before the try.
        MessageFormat header = new MessageFormat(headerText);
        try {
            PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
            if (landscap) {
                set.add(OrientationRequested.LANDSCAPE);
            } else {
                set.add(OrientationRequested.PORTRAIT);
            }
            // With both dialog flags false, no dialog appears and the default print service is
            // used.
            table.print(JTable.PrintMode.FIT_WIDTH, header, null, false, set, false);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Failed to print\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
