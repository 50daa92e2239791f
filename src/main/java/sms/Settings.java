/*
 * Loads and saves student settings as an XML properties file under a relative data path. Both
 * methods ignore every failure, leaving STUDENT as it was.
 */
package sms;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class Settings 
{
    public static Properties STUDENT = new Properties();
    
    
    
    
    
    
    
    public static void loadStudent()
    {
        try
        {
            // Loading merges into the existing properties, so keys missing from the file keep
            // their current values.
            STUDENT.loadFromXML(new FileInputStream("data\\settings\\student.xml"));
        }catch(Exception e){}
    }
    public static void saveStudent()
    {
        try(FileOutputStream out = new FileOutputStream("data\\settings\\student.xml")){
            STUDENT.storeToXML(out, "Student Setings");
        }
        catch(Exception e){}
    }
}
