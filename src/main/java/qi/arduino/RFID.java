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
     * Only puts id into the shared textField, and exceptions from setText are swallowed.
     */
    public static void call(String id)
    {
        try{
        textField.setText(id);
        }catch(Exception e) {}
    }
}
