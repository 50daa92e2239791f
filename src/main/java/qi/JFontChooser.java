package qi;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.drjekyll.fontchooser.FontChooser;

/**
 * A font chooser panel (family, style, size and preview) shown in a dialog.
 */
public class JFontChooser extends FontChooser {

    /**
     * Returns 0 when the font is accepted.
     */
    public int showDialog(Component parent) {
        return JOptionPane.showConfirmDialog(parent, this, "Font", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    }
}
