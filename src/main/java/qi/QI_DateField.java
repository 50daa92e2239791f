/*
 * A read-only text field that holds a date as dd-MM-yyyy, starting from QI_Cal.dated for that
 * pattern. Any mouse click opens the date picker of its own QI_Cal instance. An empty picker
 * result restores the previous text.
 */
package qi;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class QI_DateField extends JTextField {

    public QI_DateField() {
        // Because it is not editable, the text changes only through the picker, reset or direct
        // setText calls.
        setEditable(false);
        setBackground(Color.white);
        setForeground(Color.black);

        setBorder(BorderFactory.createLineBorder(Color.gray));

        addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                chageValue();
            }

            @Override
            public void mousePressed(MouseEvent e) {

            }

            @Override
            public void mouseReleased(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {

            }

        });

        setText(QI_Cal.dated("dd-MM-yyyy"));

    }
    QI_Cal calendar = new QI_Cal();

    private void chageValue() {

        String oldValue = getText();
        setText(calendar.datePicker());
        if (getText().isEmpty()) {
            setText(oldValue);

        }

    }

    public String getDateForDerbySql() {
        // Replaces every hyphen with a dot, so dd-MM-yyyy text becomes dd.MM.yyyy.
        return getText().replaceAll("-", ".");

    }

    public String getDateYYYYMMDD() {
        return QI_Cal.convertDateFormat(getText(), "dd-MM-yyyy", "yyyy-MM-dd");

    }

    public void reset() {
        setText(QI_Cal.dated("dd-MM-yyyy"));
    }

}
