/*
 * Callback that RFID_Center invokes with each line it reads from a client.
 */
package rfid;

public abstract class RFIDListener {
    public abstract void listenerd(String v);
}
