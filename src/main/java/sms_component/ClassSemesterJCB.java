/*
 * Lists class_semester titles for one class, or for all classes when the ID is -1, next to a
 * parallel vector of their IDs with a placeholder at index 0. loadClassSemesters clears the IDs
 * and queues the query on the Swing event thread, then sets loaded once the query has run.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class ClassSemesterJCB extends JComboBox<String>
{

    public ClassSemesterJCB()
    {
    }

    public boolean loaded=false;
    private Vector<Integer>IDs=new Vector<Integer>();
    /**
     * classID is final so the queued Runnable can read it.
     */
    public void loadClassSemesters(final int classID)
    {
        removeAll();
        IDs.removeAllElements();
       
        loaded=false;
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                load(classID);
                loaded=true;
            }
        });
    }
    
    public void reset()
    {
        removeAllItems();
        addItem("Select class");
        IDs.setSize(0);
        IDs.add(-1);
    }
    
    /**
     * Runs on the event thread, queued by loadClassSemesters.
     */
    private void load(int classID)
    {
        reset();
        
        String condition="";
        if(classID!=-1)
            condition=" WHERE CLASS_ID="+classID;
        
        Object[][] td=Database.getTable("SELECT ID,SEMESTER_TITLE FROM class_semester"+condition);
        
        // Each row adds one ID and one title, with -1 or an empty title on a failed column, so
        // item indices match ID indices.
        for(int i=0;i<td.length;i++)
        {
            try{
                IDs.add((int)td[i][0]);
            }catch(Exception e){
                IDs.add(-1);
            }
            
            try{
                addItem(td[i][1].toString());
            }catch(Exception e){
                addItem("");
            }
        }
        
        // With one row, that row (index 1, after the placeholder) is selected and the box is
        // disabled, since there is nothing to choose. With none or several it is enabled.
        if(td.length==1)
        {
            setSelectedIndex(1);
            this.setEnabled(false);
        }
        else
        {
            this.setEnabled(true);
        }
        updateUI();
    }
    
    /**
     * An unmatched index, as when nothing is selected, makes get throw and returns -1.
     */
    public int getSelectedSemesterID()
    {
        try{
            return IDs.get(getSelectedIndex());
        }catch(Exception e){
            return -1;
        }
    }
}
