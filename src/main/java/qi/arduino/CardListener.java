/*
 * Callback that the RFID reader invokes with each non-empty line it reads.
 */
package qi.arduino;

public abstract class CardListener {

    public abstract void cardScanned(String cardNo);
}
