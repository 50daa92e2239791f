package sms_component;

import javax.swing.JComboBox;

import sms.Attendance;

/**
 * The item order must match the switch in getSelectedTypeNumber. Inserting or reordering items
 * changes which Attendance constant each entry returns.
 */
public class AttendanceTypeJCB extends JComboBox<String>
{

    public AttendanceTypeJCB()
    {
        addItem("Arrival");
        addItem("Mid Time");
        addItem("Departure");
    }
    
    /**
     *  returns the selected attendance type number. For allowed constant, see
     *  sms.Attendance class
     * @return the attendance type constant, or -1 if nothing is selected
     */
    public int getSelectedTypeNumber()
    {
        int tr=-1;
        
        switch(getSelectedIndex())
        {
            case 0:tr=Attendance.ATTENDANCE_TYPE_ARRIVAL;break;
            case 1:tr=Attendance.ATTENDANCE_TYPE_MID;break;
            case 2:tr=Attendance.ATTENDANCE_TYPE_DEPARTURE;break;
        }
        
        return tr;
    }
}
