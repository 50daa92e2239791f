/*
 * Builds a panel holding the five linked selection boxes of a ClassSelectionJCB_Group and shows it
 * in a Yes/No confirm dialog, so the user can pick a class down to a section. The boxes belong to
 * the group, so choosing one reloads the next through the group's listener. showDialog creates a
 * fresh panel on each call and blocks until the dialog closes. It then reads the selected IDs
 * straight from the group's boxes.
 */
package sms.dialogs;

import sms_component.ClassSelectionJCB_Group;

public class ClassSelectionDialog extends javax.swing.JPanel
{
    
    /**
     * Created before the constructor body runs, so initComponents can place its boxes. Each dialog
     * instance gets a new group and therefore a new set of boxes.
     */
    ClassSelectionJCB_Group csJCBG=new ClassSelectionJCB_Group();
    
    /**
     *	returns an array containing
     *      index 0=ClassID
     *      index 1=SessionID
     *      index 2=ShiftID
     *      index 3=SemesterID
     *      index 4=SectionID
     *      index 5=always 0 when confirmed
     *
     *	-1 for each incomplete data..
     */
    public static int[] showDialog(java.awt.Component comp)
    {
        // A No answer or a closed dialog leaves every entry at -1, so callers can test entry 5 to
        // tell a cancelled dialog from a confirmed one with incomplete choices.
        int[]tr={-1,-1,-1,-1,-1,-1};
        ClassSelectionDialog csd=new ClassSelectionDialog();
        
        if(javax.swing.JOptionPane.showConfirmDialog(
                comp,
                csd,
                "Class Selection Dialog",
                javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE)==javax.swing.JOptionPane.YES_OPTION)
        {
            // Read after the modal dialog has returned, so these are the selections at the moment
            // Yes was pressed.
            tr[0]=csd.csJCBG.classJCB.getSelectedClassID();
            tr[1]=csd.csJCBG.sessionJCB.getSelectedSessionID();
            tr[2]=csd.csJCBG.shiftJCB.getSelectedShiftID();
            tr[3]=csd.csJCBG.semesterJCB.getSelectedSemesterID();
            tr[4]=csd.csJCBG.sectionJCB.getSelectedSectionID();
            tr[5]=0;
        }
        
        return tr;
    }

    public ClassSelectionDialog()
    {
        initComponents();
    }

    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        // These fields refer to the group's own boxes rather than new ones, so what the user picks
        // here is exactly what showDialog reads.
        jComboBox1 = csJCBG.classJCB;
        jComboBox2 = csJCBG.sessionJCB;
        jComboBox3 = csJCBG.shiftJCB;
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jComboBox4 = csJCBG.semesterJCB;
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jComboBox5 = csJCBG.sectionJCB;

        // A null layout places every label and box by absolute pixel bounds: labels sit left of x
        // 90, boxes start at x 90 and are 180 wide, and rows are 40 pixels apart from y 20 to y
        // 180.
        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setLayout(null);
        jPanel2.add(jComboBox1);
        jComboBox1.setBounds(90, 20, 180, 20);
        jPanel2.add(jComboBox2);
        jComboBox2.setBounds(90, 60, 180, 20);
        jPanel2.add(jComboBox3);
        jComboBox3.setBounds(90, 100, 180, 20);

        jLabel2.setFont(new java.awt.Font("Courier New", 0, 16)); // NOI18N
        jLabel2.setText("Class");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(16, 16, 50, 19);

        jLabel3.setFont(new java.awt.Font("Courier New", 0, 16)); // NOI18N
        jLabel3.setText("Session");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(10, 60, 70, 19);

        jLabel4.setFont(new java.awt.Font("Courier New", 0, 16)); // NOI18N
        jLabel4.setText("Shift");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(30, 100, 50, 19);

        jPanel2.add(jComboBox4);
        jComboBox4.setBounds(90, 140, 180, 20);

        jLabel5.setFont(new java.awt.Font("Courier New", 0, 16)); // NOI18N
        jLabel5.setText("Semester");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(10, 140, 80, 19);

        jLabel6.setFont(new java.awt.Font("Courier New", 0, 16)); // NOI18N
        jLabel6.setText("Section");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(10, 180, 76, 19);

        jPanel2.add(jComboBox5);
        jComboBox5.setBounds(90, 180, 180, 20);

        // The outer layout gives the absolutely positioned inner panel a fixed preferred size of
        // 290 by 220 pixels, enough for the last row ending at y 200, and the confirm dialog sizes
        // itself from it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 290, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }
  
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JComboBox jComboBox4;
    private javax.swing.JComboBox jComboBox5;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel2;
}
