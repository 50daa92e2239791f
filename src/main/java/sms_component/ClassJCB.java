/*
 * Fills a combo box with class names from the class table, either all classes or only those of one
 * program, and keeps a parallel list of class IDs. After each load, a Select class placeholder
 * with ID -1 is item 0. Loading is queued on the Swing event thread. Each user selection reloads
 * the attached semester box with the chosen class ID.
 */
package sms_component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import sms_library.Database;

public class ClassJCB extends JComboBox<String>
{
    
    public ClassSemesterJCB semester=new ClassSemesterJCB();

    public ClassJCB()
    {
        loadClasses();
        initialize();
    }
    
    /**
     * Starts empty, and rows appear only after a load method is called.
     */
    public ClassJCB(String admission)
    {
        initialize();
    }
    
    public ClassJCB(boolean ClassesShouldAlsoBeLoaded)
    {
        if(ClassesShouldAlsoBeLoaded)
            loadClasses();
        initialize();
    }
    
    /**
     * Set while items are added or removed, because those changes can alter the selection and fire
     * the listener, which would reload the semester box with a passing ID.
     */
    boolean stopActionListener=false;
    void initialize()
    {
        addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae)
            {
                if(stopActionListener)
                    return;
                
                semester.loadClassSemesters(getSelectedClassID());
            }
        });
    }
    
    public ClassJCB(int programID)
    {
        loadClasses(programID);
        initialize();
    }
    
    public boolean loaded=false;
    private Vector<Integer>IDs=new Vector<Integer>();
    boolean busy=false;
    public void loadClasses()
    {
        // While a load is still queued, further calls return at once, and busy is cleared when the
        // queued load ends.
        if(busy)
        {
            return;
        }
        busy=true;
        programID=-1;
        // Rows are loaded on the event thread after this call, as Swing requires, and loaded stays
        // false until they are added.
        loaded=false;
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                load();
                loaded=true;
                busy=false;
            }
        });
    }
    
    public void loadClasses(int programID)
    {
        this.programID=programID;
        loaded=false;
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                load();
                loaded=true;
            }
        });
    }
    
    public void reset()
    {
        stopActionListener=true;
        removeAllItems();
        addItem("Select class");
        IDs.setSize(0);
        IDs.add(-1);
        semester.reset();
        stopActionListener=false;
    }
    
    int programID=-1;
    /**
     * Item i and IDs element i describe the same class. reset puts the placeholder and -1 at index
     * 0, then each row adds one of each, using -1 or an empty name when a column fails.
     */
    private void load()
    {
        reset();
        
        String condition="";
        if(programID!=-1)
            condition=" WHERE PROGRAME_ID="+programID;
        
        Object[][] td=Database.getTable("SELECT ID,CLASS_NAME FROM class"+condition);
        
        stopActionListener=true;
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
        stopActionListener=false;
    }
    
    public int getSelectedClassID()
    {
        // With nothing selected the index is -1 and get throws, so -1 is returned.
        try{
            return IDs.get(getSelectedIndex());
        }catch(Exception e){
            return -1;
        }
    }
}
