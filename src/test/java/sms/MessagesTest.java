/*
 * Each case queues an error call, checks that the pane it shows has the error type, then presses
 * OK; answer gives back the pane's message for comparison.
 */
package sms;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import qi.Alert;

/** Each error dialog shows its message. */
class MessagesTest {

    static String shown(Action show) throws Exception {
        later(show);
        JOptionPane pane = inWindows(JOptionPane.class, p -> true);
        assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
        return (String) answer("OK");
    }

    @Test
    void errorDialogsShowTheirMessages() throws Exception {
        assertEquals("Roll number missing", shown(() -> Alert.errorMessage(null, "Roll number missing")));
        assertEquals("No fee", shown(() -> Dialog.error(null, "No fee", "Fees")));
        // Error.show takes a constant, not text; each constant maps to its own message.
        assertEquals("The field is empty", shown(() -> Error.show(null, Error.FIELD_EMPTY)));
        assertEquals("The user is not authorized", shown(() -> Error.show(null, Error.USER_NOT_AUTHORIZED)));
    }
}
