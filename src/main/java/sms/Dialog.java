/*
 * Shows a modal error message box over the given component with a given title.
 */
package sms;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Dialog {

    public static void error(Component c, Object msg, String title) {
        JOptionPane.showMessageDialog(c, msg, title, JOptionPane.ERROR_MESSAGE);
    }

}
