/*
 * Callback taking one id string, stored and invoked by RFID.
 */
package qi.arduino;

public abstract class RFCall {

    public abstract void call(String id);
}
