/*
 * A side navigation panel made of a header label and a column of icon-and-text buttons, built from
 * parallel arrays of labels and command strings, with an optional second group after a gap. A
 * click on the header or on a button passes a command string to cmd. The clicked button gets a
 * trailing marker, and the other buttons lose their highlight. One static animation label is
 * shared by every Nav, and the global Global_V.GSM component is placed on the panel as well.
 */
package sms_component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sms.Global_V;

import sms_library.C;
import sms_library.Font;
import sms_library.Images;

public class Nav extends JPanel {

    C cmd = null;
    String buttonsText[] = null;
    String buttonCMD[] = null;
    
    String moreButtonText[] = null;
    String moreButtonCMD[] = null;
    /**
     * This is static, so every Nav shares one label. A Swing component has only one parent, so
     * adding it to a new Nav takes it off the previous one.
     */
    public static JLabel msgAnimation = new JLabel();
    public JLabel buttonBG[];
    JLabel button[];
    JLabel headerLabel = null;
    JLabel backButton = new JLabel();
    String header = "";

    public Nav(String header, String buttonText[], String buttonCMD[], C cmd) {
        // Only this constructor hides the animation label.
        msgAnimation.setVisible(false);
        this.buttonCMD = buttonCMD;
        this.buttonsText = buttonText;
        this.cmd = cmd;
        this.header = header;
        initComponents();
    }
    public Nav(String header, String buttonText[], String buttonCMD[], String moreButtonText[], String moreButtonCMD[], C cmd) {
        this.buttonCMD = buttonCMD;
        this.buttonsText = buttonText;
        this.cmd = cmd;
        this.header = header;
        this.moreButtonCMD=moreButtonCMD;
        this.moreButtonText=moreButtonText;
        initComponents();
    }

    
    /**
     * The arrays are sized for both groups, so the second group's entries sit after the first at
     * index buttonsText.length + i.
     */
    private void initComponents() {
        if(moreButtonText==null){
            buttonBG = new JLabel[buttonsText.length];
            button = new JLabel[buttonsText.length];
        }else{
            buttonBG = new JLabel[buttonsText.length+moreButtonText.length];
            button = new JLabel[buttonsText.length+moreButtonText.length];
        }
        // The panel is fixed at 230 wide with a null layout, so every child is placed by
        // setBounds.
        setPreferredSize(new Dimension(230, 922));
        setBackground(new Color(35, 44, 48));
        setLayout(null);

        headerLabel = new JLabel(header);
        headerLabel.addMouseListener(ml);
        headerLabel.setFont(Font.NAV_HEADER_FONT);
        headerLabel.setForeground(sms_library.Color.NAV_NORMEL_TEXT_COLOR);
        add(headerLabel).setBounds(0, 40, 230, 40);
        // Only the location is set here, so this component keeps whatever size it already has.
        add((Component) Global_V.GSM).setLocation(40, 600);
        add(msgAnimation).setBounds(70, 560, 170, 30);
        msgAnimation.setIcon(new ImageIcon("images\\animations\\envelope.gif"));
        // Buttons start at y=100 and step down by 40. Three buttons sit at 100, 140 and 180, and
        // the second group then starts 50 lower, at 270.
        int y = 100;
        int x = 0;
        
        for (int i = 0; i < buttonsText.length; i++) {

            buttonBG[i] = new JLabel();
            add(buttonBG[i]).setBounds(x, y, 230, 40);
            buttonBG[i].setLayout(null);
            // Five leading spaces indent the first group's text. The second group has none, and
            // its icons sit at x=20 instead of 25.
            button[i] = new JLabel("     " + buttonsText[i] );
            button[i].setFont(Font.NAV_NORMEL_FONT);
            button[i].setForeground(sms_library.Color.NAV_NORMEL_TEXT_COLOR);
            buttonBG[i].add(button[i]);
            button[i].setBounds(50, 0, 180, 40);
            y += 40;
            button[i].addMouseListener(ml);
            // Each icon is looked up by the button's own text.
            buttonBG[i].add(new JLabel(Images.getIcon(buttonsText[i], "icons"))).setBounds(25, 8, 25, 25);
        }
        
        if(moreButtonText==null){
            return;
        }        
        
         y += 50; 
        
        for (int i = 0; i < moreButtonText.length; i++) {
             
            int I=i+buttonsText.length;
            buttonBG[I] = new JLabel();
            add(buttonBG[I]).setBounds(x, y, 230, 40);
            buttonBG[I].setLayout(null);
            button[I] = new JLabel("" + moreButtonText[i] );
            button[I].setFont(Font.NAV_NORMEL_FONT);
            button[I].setForeground(sms_library.Color.NAV_NORMEL_TEXT_COLOR);
            buttonBG[I].add(button[I]);
            button[I].setBounds(50, 0, 180, 40);
            y += 40;
            button[I].addMouseListener(ml);
            buttonBG[I].add(new JLabel(Images.getIcon(moreButtonText[i], "icons"))).setBounds(20, 8, 25, 25);
        }

    }
    MouseListener ml = new MouseListener() {
        // Holds the index of the last clicked button, so that mouseExited leaves its highlight in
        // place.
        int clickedButton = -1;

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == headerLabel) {
                cmd.cmd("header");
                return;
            }
            for (int i = 0; i < button.length; i++) {
                // The marker is stripped from every button on each click, so only the newly
                // clicked one carries it.
                button[i].setText(button[i].getText().replace("    >", ""));
                if (e.getSource() == button[i]) {
                    clickedButton = i;
                    // A clicked index below buttonCMD.length takes its command from buttonCMD. A
                    // higher index takes it from moreButtonCMD, offset by buttonCMD.length.
                    if(i<buttonCMD.length){
                        cmd.cmd(buttonCMD[i]);                        
                    }else{
                        // Any exception here, including a missing second command array, is
                        // swallowed, and the marker is still added.
                        try{
                            cmd.cmd(moreButtonCMD[i-buttonCMD.length]);
                        }catch (Exception ex) {
                        }
                    }
                    button[i].setText(button[i].getText() + "    >");
                } else {
                    // Buttons that were not clicked lose their background image. The clicked one
                    // keeps the dark image set on hover.
                    buttonBG[i].setIcon(null);
                }
            }

        }

        @Override
        public void mousePressed(MouseEvent e) {

        }

        @Override
        public void mouseReleased(MouseEvent e) {

        }

        @Override
        public void mouseEntered(MouseEvent e) {
            for (int i = 0; i < button.length; i++) {
                if (e.getSource() == button[i]) {
                    // Hovering shows the dark background image behind the button.
                    buttonBG[i].setIcon(Images.getIcon("dark", "buttons"));
                }
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            for (int i = 0; i < button.length; i++) {
                if (e.getSource() == button[i]) {
                    if (i != clickedButton) {
                        buttonBG[i].setIcon(null);
                    }
                }
            }
        }
    };
}
