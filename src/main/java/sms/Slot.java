/*
 * Receiver that LocalCommunication.send calls with a reference number and text.
 */
package sms;

public abstract class Slot 
{
    public abstract void received(int ref, String v);
}
