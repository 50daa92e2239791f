/*
 * Holds mutable numeric codes for admission, programme definition and class definition.
 */
package sms;

public class Department 
{
    public static int ADDMISSION = 1;
    public static int DEFINE_PROGRAME = 91;
    public static int DEFINE_CLASS = 92;
}
