/*
 * Holds application-wide state as public statics: the logged-in admin, shift, current date parts,
 * device port names and school details. Creating the RFID_Center field during class initialization
 * starts its server thread the first time any member of this class is used.
 */
package sms;

import azeem_gsm.GSM;

import java.util.Properties;

import rfid.RFID_Center;

public class Global_V 
{
    public static int SHIFT = 1;
    /**
     * Stored as ADMIN_ID on every attendance row that Attendance inserts.
     */
    public static int ADMIN = 0;
    public static String ADMIN_NAME = "";
    public static int CURRENT_DAY = 26;
    public static int CURRENT_MONTH = 5;
    public static int CURRENT_YEAR = 2019;    
    public static RFID_Center rfid = new RFID_Center();
    
    public static String GSM_MODEM_COM_PORT = null;
    public static String RFID_COM_PORT = null;
    
    
    
    public static String currentlyOnScreenClass = "";
    
    
    private static String SCHOOL_NAME = "SIT SCHOOL MANAGEMENT SYSTEM";
    private static String SCHOOL_ADDRESS = "SIT SCHOOL MANAGEMENT SYSTEM";
    private static String SCHOOL_PHONE1 = "SIT SCHOOL MANAGEMENT SYSTEM";
    private static String SCHOOL_PHONE2 = "SIT SCHOOL MANAGEMENT SYSTEM";
    
    
    /**
     * Numbers 1 to 4 set name, address, first phone and second phone; any other number is ignored.
     */
    public static void setVal(int valueNo, String value)
    {
        switch(valueNo)
        {
            case 1: SCHOOL_NAME = value; break;
            case 2: SCHOOL_ADDRESS = value; break;
            case 3: SCHOOL_PHONE1 = value; break;
            case 4: SCHOOL_PHONE2 = value; break;
        }
    }
    
    public static String getSchoolName()
    {
        return SCHOOL_NAME;
    }
    
    
    
    public static GSM GSM = new GSM();
    
    
    
    
    
    public static Properties databaseSettings = new Properties();
                           
}
