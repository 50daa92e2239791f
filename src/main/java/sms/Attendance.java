/*
 * Records a present mark in the database for a scanned code, resolving the code first to a student
 * and then to a staff member. doAttendnace looks up the ID, then doStudentAttendance or
 * doStaffAttendance fetch or create today's working_day row through getWorkingID, and either
 * insert a new attendance row or update the existing one for the same day and type. The type comes
 * from the shared static CURRENT_ATTENDANCE_BYPE and the admin from Global_V.ADMIN, and both are
 * read at the moment of each scan. Any lookup that throws is treated as not found.
 */
package sms;

import qi.QI_Cal;

import sms_library.Database;

public class Attendance 
{
    public static int ATTENDANCE_TYPE_DEPARTURE = 0;
    public static int ATTENDANCE_TYPE_ARRIVAL = 1;
    public static int ATTENDANCE_TYPE_MID = 2;        

    public static int ATTENDANCE_SOURCE_PC = 1;
    public static int ATTENDANCE_SOURCE_ANDROID = 2;
    public static int ATTENDANCE_SOURCE_RFID = 3;
    public static int ATTENDANCE_SOURCE_BARCODE = 4;
    public static int ATTENDANCE_SOURCE_VOICE = 5;

    public static int ATTENDANCE_PRESENT = 1;
    public static int ATTENDANCE_ABSENT = 2;
    public static int ATTENDANCE_LEAVE = 3;

    /**
     * Used as the TYPE column in both attendance tables; its starting value is 1, which
     * numerically equals ATTENDANCE_TYPE_ARRIVAL, and since it is a mutable static, changing it
     * switches which record the next scan matches.
     */
    public static int CURRENT_ATTENDANCE_BYPE = ATTENDANCE_PRESENT;



    /**
     * Returns the working_day ID for the date, or -1 when the lookup throws and no insert is
     * requested, or when the lookup after the insert also throws.
     */
    public static int getWorkingID(String date,boolean insertIfNotExists)
    {
        int id = -1;
        try
        {
            id = (int)Database.get("SELECT ID FROM working_day WHERE DATED = '"+date+"'");        
        }
        catch(Exception e){}
        
        // The ID is read back with a second select after the insert rather than taken from the
        // insert call, which returns only a success flag here.
        if(insertIfNotExists && id==-1)
        {
            Database.exicuteQury("INSERT INTO working_day (DATED) VALUES ('"+date+"')");
            try
            {
                id = (int)Database.get("SELECT ID FROM working_day WHERE DATED = '"+date+"'");        
            }catch(Exception e){}
        }
        return id;
    }



    /**
     * Maps "P", "A" and "L" to the present, absent and leave codes 1, 2 and 3, and any other text
     * to -1; a null argument throws a NullPointerException from the string switch.
     */
    public static int getAttendanceInt(String att)
    {
        int tr = -1;
        switch (att) 
        {
            case "P": tr = ATTENDANCE_PRESENT;
            break;
            case "A": tr = ATTENDANCE_ABSENT;
            break;
            case "L": tr = ATTENDANCE_LEAVE;
            break;

            default: 
            break;
       
        }
        
        
        return tr;
    }

    /**
     * Inverse of getAttendanceInt: 1, 2 and 3 give "P", "A" and "L", and any other number gives an
     * empty string.
     */
    public static String getAttendanceString(int att)
    {
            String tr = "";
            if(att==ATTENDANCE_PRESENT) tr = "P";            
            else
            if(att==ATTENDANCE_ABSENT) tr = "A";
            else
            if(att==ATTENDANCE_LEAVE) tr = "L";
            
            return tr;       
    }

    // Doubles single quotes so a scanned code cannot break out of the SQL string literal
    private static String escapeSql(String s)
    {
        return s == null ? null : s.replace("'", "''");
    }
    
        /**
         * Returns false when the code matches neither table. A null code is escaped to null and
         * concatenated as the text null.
         */
        public static boolean doAttendnace(String code)
    {
        System.err.println("Do Att: code = ["+code+"]");
        boolean tr = false;
        
        int studentID = -1;
        try{
            studentID = (int)Database.get("SELECT ID FROM STUDENT WHERE CODE = '"+escapeSql(code)+"' ");
        }
        catch(Exception e){}
        
        // Students are checked first and the method returns here, so a code that exists in both
        // STUDENT and STAFF marks only the student.
        if(studentID>-1)
        {
            return doStudentAttendance(studentID);
        }
        
        
        
        int staffID = -1;
        try{
            staffID = (int)Database.get("SELECT ID FROM STAFF WHERE CODE = '"+escapeSql(code)+"' ");
        }
        catch(Exception e){}
        
        if(staffID>-1)
        {
            tr = doStaffAttendance(staffID);
        }
        
        
        
        
        
        return tr;
    }

    /**
     * Marks the staff member present for today, returning the success flag of the insert or
     * update, or false if no working day row is involved in a successful query.
     */
    public static boolean doStaffAttendance(int staffID)
    {
        System.out.println("Staff: "+staffID);
          
        

        

        String dated = QI_Cal.dated("yyyy-MM-dd");
        // Passing true creates the day's working_day row on the first scan of the day, so the
        // attendance row always has a day to refer to when the insert succeeds.
        int workingDayID = getWorkingID(dated, true);


        //0 = disp, 1 = arr, 2= mid;
        int attendanceID = -1;
        try
        {
            // One row per staff member, working day and type is expected; this select decides
            // between insert and update.
            attendanceID = (int)Database.get("SELECT ID FROM staff_attendance WHERE TYPE="+CURRENT_ATTENDANCE_BYPE+" AND WORKING_DAY_ID="+workingDayID+" AND STAFF_ID="+staffID);                    
        }catch(Exception e){
        }
        boolean opSuccessful = false;
        int attendance = getAttendanceInt("P");
        String timed = QI_Cal.time("HH:mm:ss");
        // With no row yet, a new one is inserted with source recorded as PC, whatever device
        // produced the code.
        if(attendanceID==-1)
        {
            opSuccessful = Database.exicuteQury("INSERT INTO staff_attendance (staff_id,WORKING_DAY_ID,ATTENDANCE,TYPE,SOURCE_TYPE,ADMIN_ID,TIMED) VALUES ("+
                                                   staffID+","+workingDayID+","+
                                                   attendance+","+
                                                   CURRENT_ATTENDANCE_BYPE+","+
                                                   ATTENDANCE_SOURCE_PC+","+
                                                   Global_V.ADMIN+",'"+
                                                   timed+"')");
            System.out.println("INSERT INTO staff_attendance (STAFF_ID,WORKING_DAY_ID,ATTENDANCE,TYPE,SOURCE_TYPE,ADMIN_ID,TIMED) VALUES ("+
                                                   staffID+","+workingDayID+","+
                                                   attendance+","+
                                                   CURRENT_ATTENDANCE_BYPE+","+
                                                   ATTENDANCE_SOURCE_PC+","+
                                                   Global_V.ADMIN+",'"+
                                                   timed+"')");
            
            
            
            
            if (opSuccessful)
            {
                try
                {
                    attendanceID = (int)Database.get("SELECT ID FROM staff_attendance WHERE TYPE="+CURRENT_ATTENDANCE_BYPE+" AND WORKING_DAY_ID="+workingDayID+" AND staff_id="+staffID);                    
                }
                catch(Exception e){}
            }
        }
        else
        {
            // A repeat scan on the same day and type overwrites the mark and the time, so the row
            // keeps the latest scan time, not the first.
            opSuccessful = Database.exicuteQury("UPDATE staff_attendance "
                    + " SET ATTENDANCE="+(attendance)+", "
                            + "TIMED='"+timed+"'"
                    + " WHERE ID="+attendanceID);
        }
                
        
        return opSuccessful;
    }

    /**
     * Same flow as doStaffAttendance, but the record is keyed on the student's enrollment rather
     * than on the student ID.
     */
    public static boolean doStudentAttendance(int studentID)
    {
        System.out.println("Student: "+studentID);
        int enrollmentID = -1;
        try
        {
            // MAX(ID) picks the highest enrollment ID, so a student with several enrollments is
            // marked only against that one.
            enrollmentID = (int)Database.get("SELECT MAX(ID) FROM enrollment WHERE STUDENT_ID="+studentID);
     
        }
        catch(Exception e){}
        // A student with no enrollment has nothing to mark.
        if(enrollmentID==-1)
        {
            return false;
        }

        String dated = QI_Cal.dated("yyyy-MM-dd");
        int workingDayID = getWorkingID(dated, true);


        //0 = disp, 1 = arr, 2= mid;
        int attendanceID = -1;
        try
        {
            // The existing-row check uses the enrollment, so a new enrollment on the same day
            // starts a separate record.
            attendanceID = (int)Database.get("SELECT ID FROM attendance WHERE TYPE="+CURRENT_ATTENDANCE_BYPE+" AND WORKING_DAY_ID="+workingDayID+" AND enrollment_ID="+enrollmentID);                    
        }catch(Exception e){
        }
        boolean opSuccessful = false;
        int attendance = getAttendanceInt("P");
        String timed = QI_Cal.time("HH:mm:ss");
        if(attendanceID==-1)
        {
            opSuccessful = Database.exicuteQury("INSERT INTO attendance (enrollment_ID,WORKING_DAY_ID,ATTENDANCE,TYPE,SOURCE_TYPE,ADMIN_ID,TIMED) VALUES ("+
                                                   enrollmentID+","+workingDayID+","+
                                                   attendance+","+
                                                   CURRENT_ATTENDANCE_BYPE+","+
                                                   ATTENDANCE_SOURCE_PC+","+
                                                   Global_V.ADMIN+",'"+
                                                   timed+"')");
            System.out.println("INSERT INTO attendance (enrollment_ID,WORKING_DAY_ID,ATTENDANCE,TYPE,SOURCE_TYPE,ADMIN_ID,TIMED) VALUES ("+
                                                   enrollmentID+","+workingDayID+","+
                                                   attendance+","+
                                                   CURRENT_ATTENDANCE_BYPE+","+
                                                   ATTENDANCE_SOURCE_PC+","+
                                                   Global_V.ADMIN+",'"+
                                                   timed+"')");
            
            
            
            
            if (opSuccessful)
            {
                try
                {
                    attendanceID = (int)Database.get("SELECT ID FROM attendance WHERE TYPE="+CURRENT_ATTENDANCE_BYPE+" AND WORKING_DAY_ID="+workingDayID+" AND enrollment_ID="+enrollmentID);                    
                }
                catch(Exception e){}
            }
        }
        else
        {
            opSuccessful = Database.exicuteQury("UPDATE attendance "
                    + " SET ATTENDANCE="+(attendance)+", "
                            + "TIMED='"+timed+"'"
                    + " WHERE ID="+attendanceID);
        }
                
        
        return opSuccessful;

    }
}
