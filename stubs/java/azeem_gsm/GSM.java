/*
 * Stand-in for the outside GSM modem library (a device, not part of this project). It is only the
 * Swing component that Global_V creates and Nav places; it talks to no modem.
 */
package azeem_gsm;

import javax.swing.JLabel;

public class GSM extends JLabel {

    public GSM() {
        super("GSM");
    }
}
