/*
 * Forwards a reference number and text to the registered slot, if one is set.
 */
package sms;

public class LocalCommunication 
{
    public static Slot slot;
    
    
    /**
     * Returns false in every case, whether or not a slot received the value.
     */
    public static boolean send(int ref , String v)
    {
        if(slot!=null)slot.received(ref, v);
        return false;
    }
}
