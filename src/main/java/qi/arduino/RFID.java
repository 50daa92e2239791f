package qi.arduino;

import javax.swing.JTextField;

public class RFID {
    public static JTextField textField = new JTextField();
    static RFCall CALL = null;
    public static void setCall(RFCall call)
    {
        CALL = call;
    }
    
    /**
     * Puts id into the shared textField, swallowing exceptions from setText, then hands it to the
     * callback stored by setCall, if any.
     */
    public static void call(String id)
    {
        try{
        textField.setText(id);
        }catch(Exception e) {}
        if(CALL!=null) CALL.call(id);
    }
}
