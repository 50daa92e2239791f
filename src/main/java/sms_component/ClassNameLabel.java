package sms_component;

import javax.swing.JLabel;

import sms_library.Database;

/**
 * displays class name in a label. You must be aware that label has not a defined
 * size. Make sure proper size to label for displaying the whole text
 */
public class ClassNameLabel extends JLabel
{
    
    /**
     * Shows only column 0 (class name) and column 4 (section title). Joining class_semester can
     * give one row per semester, and only the first is read. If the section has no rows, td[0]
     * throws and the label is cleared.
     */
    public void showClass(int sectionID)
    {
        Object[][] td=Database.getTable("select \n" +
            "class.CLASS_NAME,\n" +
            "session.SESSION_TITLE,\n" +
            "shift.SHIFT_TITLE,\n" +
            "class_semester.SEMESTER_TITLE,\n" +
            "section.TITLE\n" +
            "\n"+
            "\n"+
            "from \n" +
            "section \n" +
            "INNER JOIN semester on section.SEMESTER_ID=semester.ID\n" +
            "INNER JOIN shift on semester.SHIFT_ID=shift.ID\n" +
            "INNER JOIN session on shift.SESSION_ID=session.ID\n" +
            "INNER JOIN class on session.CLASS_ID = class.ID\n" +
            "INNER JOIN class_semester on class_semester.CLASS_ID=class.ID"
            +" WHERE section.ID="+sectionID);
        
        try{
            setLabelText("Class: "+td[0][0]+"        "
                    +"Section: "+td[0][4]);
        }catch(Exception e){
            setLabelText("");
        }
    }

    private void setLabelText(String str)
    {
        setText(str);
    }
}
