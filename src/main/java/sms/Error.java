/*
 * Defines numeric error codes and shows a modal error dialog with a fixed message for each code.
 * The codes are mutable statics compared with ==, so a reassigned constant changes which message
 * show picks.
 */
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
   
    
    
    /**
     * Checks the code against each constant in turn; a code matching none still opens the dialog,
     * but with an empty message.
     */
    public static void show(Component parent, int errorCode)
    {
        String msg = "";
        if(errorCode==FIELD_EMPTY) msg = "The field is empty";
        else if(errorCode==FIELD_VALUE_TOO_SHORT) msg = "The value is too short";
        else if(errorCode==FIELD_VALUE_TOO_LONG) msg = "The value is too long";
        else if(errorCode==FIELD_VALUE_NOT_ACCEPTABLE) msg = "The value is not acceptable";
        else if(errorCode==FIELD_VALUE_FORMAT_NOT_OK) msg = "The value's format is not OK";
        else if(errorCode==STUDENT_ALREADY_EXISTS) msg = "The student already exists";
        else if(errorCode==DATABASE_SERVER_DISCONNECTED) msg = "The database server is disconnected";
        else if(errorCode==USER_NOT_AUTHORIZED) msg = "The user is not authorized";
        JOptionPane.showMessageDialog(parent, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
