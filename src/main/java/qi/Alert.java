/*
 * Shows a modal error dialog whose message label uses an 18-point Courier New font and is widened
 * for long messages.
 */
package qi;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Alert {

    public static void errorMessage(Component c, String msg) {
        JLabel jl = new JLabel(msg);
        jl.setFont(new Font("Courier New", Font.PLAIN, 18));
        int w = 330;

        // Messages over 30 characters get 12 pixels per character, e.g. 40 characters give 480
        // pixels; shorter ones keep the 330-pixel width.
        if (msg.length() > 30) {
            w = msg.length() * 12;

        }

        jl.setPreferredSize(new Dimension(w, 50));
        JOptionPane.showMessageDialog(c, jl, "Error", JOptionPane.ERROR_MESSAGE);
    }

}
