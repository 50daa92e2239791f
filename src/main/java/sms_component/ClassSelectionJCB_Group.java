/*
 * Links five selection boxes into a chain. A change in class, session, shift or semester reloads
 * the next box with the selected ID, while a section change loads nothing further. One shared
 * listener routes each event by the action command set on its box.
 */
package sms_component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClassSelectionJCB_Group
{
    
    public ClassJCB classJCB=new ClassJCB();
    public SessionJCB sessionJCB=new SessionJCB();
    public ShiftJCB shiftJCB=new ShiftJCB();
    public SemesterJCB semesterJCB=new SemesterJCB();
    public SectionJCB sectionJCB=new SectionJCB();
    
    public ClassSelectionJCB_Group()
    {
        classJCB.addActionListener(al);
        classJCB.setActionCommand("class");
        
        sessionJCB.addActionListener(al);
        sessionJCB.setActionCommand("session");
        
        shiftJCB.addActionListener(al);
        shiftJCB.setActionCommand("shift");
        
        semesterJCB.addActionListener(al);
        semesterJCB.setActionCommand("semester");
        
        sectionJCB.addActionListener(al);
        sectionJCB.setActionCommand("section");
    }
    
    /**
     * Declared after the constructor but initialized with the other fields before the constructor
     * body runs, so every box receives a non-null listener.
     */
    ActionListener al=new ActionListener(){
        int count=0;
        public void actionPerformed(ActionEvent ae)
        {
            count++;
            switch(ae.getActionCommand())
            {
                case "class":
                    sessionJCB.load(classJCB.getSelectedClassID());
                    break;
                case "session":
                    shiftJCB.load(sessionJCB.getSelectedSessionID());
                    break;
                case "shift":
                    semesterJCB.load(shiftJCB.getSelectedShiftID());
                    break;
                case "semester":
                    sectionJCB.load(semesterJCB.getSelectedSemesterID());
                    break;
            }
        }
    };
    
    public int getSelectedSectionID()
    {
        return sectionJCB.getSelectedSectionID();
    }
}
