package sms;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Error 
{
    public static int FIELD_EMPTY = 0;
    public static int FIELD_VALUE_TOO_SHORT = 1;
    public static int FIELD_VALUE_TOO_LONG = 2;
    public static int FIELD_VALUE_NOT_ACCEPTABLE = 3;
    public static int FIELD_VALUE_FORMAT_NOT_OK = 4;
    
    
    public static int STUDENT_ALREADY_EXISTS = 5;

    
    
    public static int DATABASE_SERVER_DISCONNECTED = 11;
    
    
    public static int USER_NOT_AUTHORIZED = 12;
   
    
    
    public static void show(Component parent, int errorCode)
    {
        JOptionPane.showMessageDialog(parent, "");
    }
}
