/*
 * Loads the active students enrolled in one section into five parallel vectors and serves them
 * back by row index. load must run before the getters. It clears earlier results, runs one joined
 * query filtered by section ID, and passes each row to include. include keeps every vector the
 * same length, so one index names the same student in every getter.
 */
package sms.collection;

import java.util.Vector;

import sms_library.Database;

public class ClassStudents
{
    /**
     * Element i of each vector comes from row i of the last query, and select columns 0 to 4 feed
     * these five vectors in declaration order.
     */
    private Vector<Integer>EnrollmentIDs=new Vector<Integer>();
    private Vector<Integer>IDs=new Vector<Integer>();
    private Vector<String>RefNo=new Vector<String>();
    private Vector<String>Name=new Vector<String>();
    private Vector<String>SonOf=new Vector<String>();
    
    public void load(int sectionID)
    {
        EnrollmentIDs.setSize(0);
        IDs.setSize(0);
        RefNo.setSize(0);
        Name.setSize(0);
        SonOf.setSize(0);
        
        Object[][] td=Database.getTable("SELECT \n" +
            "E.ID,\n" +
            "S.ID,\n" +
            "S.REF_NO,\n" +
            "S.STUDENT_NAME,\n" +
            "S.FATHER_NAME\n" +
            " FROM student AS S\n" +
            " INNER JOIN enrollment AS E ON S.ID=E.STUDENT_ID \n" +
            " INNER JOIN section AS SEC ON E.SECTION_ID=SEC.ID\n" +
            " INNER JOIN semester as SEM on SEC.SEMESTER_ID=SEM.ID\n" +
            " inner join shift AS SH ON SH.ID = SEM.SHIFT_ID\n" +
            " INNER JOIN session AS SES ON SES.ID=SH.SESSION_ID\n" +
            " INNER JOIN CLASS AS CLS ON SES.CLASS_ID=CLS.ID" +
            " WHERE SEC.ID="+sectionID+" AND ACTIVE=TRUE");
     
        for(int i=0;i<td.length;i++)
        {
            System.out.println(td[i][1]+"=============");
            include(td[i]);
        }

    }

    /**
     * Appends exactly one value to every vector even when a column fails, so the indices stay
     * aligned. A null ID, or one of another type such as a Long, makes the cast throw and stores
     * -1. A null text column stores an empty string.
     */
    private void include(Object[] td)
    {
        try{
            EnrollmentIDs.add((int)td[0]);
        }catch(Exception e){
            EnrollmentIDs.add(-1);
        }
        
        try{
            IDs.add((int)td[1]);
        }catch(Exception e){
            IDs.add(-1);
        }
        try{
            RefNo.add(td[2].toString());
        }catch(Exception e){
            RefNo.add("");
        }
        try{
            Name.add(td[3].toString());
        }catch(Exception e){
            Name.add("");
        }
        try{
            SonOf.add(td[4].toString());
        }catch(Exception e){
            SonOf.add("");
        }
    }
    
    public int getEnrollmentID(int index)
    {
        return EnrollmentIDs.get(index);
    }

    public int getstudentID(int index)
    {
        return IDs.get(index);
    }
    
    public String getRefNo(int index)
    {
        return RefNo.get(index);
    }
    
    public String getName(int index)
    {
        return Name.get(index);
    }
    
    public String getFathersName(int index)
    {
        return SonOf.get(index);
    }
    
    public int getCount()
    {
        // All five vectors have equal length after load, so the ID count is the row count.
        return IDs.size();
    }
}
