/*
 * A search box drawn as a label whose icon is the background image, with a borderless text field
 * placed inside it at fixed bounds. Callers reach the inner field only through addActionListener,
 * which fires on Enter, and through setValue and getValue.
 */
package sms_component;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

import sms_library.Images;

public class SearchField extends JLabel {

    private JTextField field = new JTextField();

    public SearchField() {
        this.setSize(305, 50);
        this.setPreferredSize(new Dimension(305, 50));
        // A null layout lets setBounds place the field over the icon.
        setLayout(null);
        field.setBorder(null);
        this.add(field).setBounds(15, 12, 250, 25);
        this.setIcon(Images.getIcon("search1", "fields"));
    }

    public void addActionListener(ActionListener al) {
        field.addActionListener(al);
    }

    public void setValue(String v) {
        field.setText(v);
    }

    public String getValue() {
        return field.getText();
    }

}
