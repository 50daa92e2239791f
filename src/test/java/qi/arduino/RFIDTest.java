/*
 * RFID.call shows the id in the static text field and hands it to the callback set through
 * setCall.
 */
package qi.arduino;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RFIDTest {

    @Test
    void scannedIdLandsInTheFieldAndReachesTheCallback() {
        String[] got = {null};
        RFID.setCall(new RFCall() {
            public void call(String id) {
                got[0] = id;
            }
        });
        RFID.call("ID-77");
        assertEquals("ID-77", RFID.textField.getText());
        assertEquals("ID-77", got[0]);
    }
}
