/*
 * A text field that reshapes its own content after every key release. It strips characters through
 * the QI_Str filters, cuts the text to 30 characters, drops digits and applies wordCase. It then
 * writes the result back and restores the caret and selection, so typed or pasted text is cleaned
 * while the user types.
 */
package sms_component;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import quettainstitute.QI_Str;

public class NameField extends JTextField {

    boolean stopCaret = false;

    public NameField() {
        this.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {

            }

            @Override
            public void keyReleased(KeyEvent e) {
                validateField();
            }
        });
    }

    private void validateField() {
        String v = getText();
        // The selection and caret are saved before setText, so they can be put back after the
        // whole text is replaced.
        int ss = this.getSelectionStart();
        int se = this.getSelectionEnd();

        int p = getCaretPosition();
        QI_Str strObj = new QI_Str();
        v = strObj.removeIlligalChars(v);
        v = strObj.removeSQL(v);
        v = strObj.removeSpecialChars(v);
        // The 30-character cut happens after the filters, so the limit applies to the cleaned
        // text.
        if (v.length() > 30) {
            v = v.substring(0, 30);
        }
        int l = v.length();
        String nv = "";
        // Any non-space character that Integer.parseInt accepts is a digit and is dropped;
        // everything else is kept. For example, "Ali2 Khan" becomes "Ali Khan".
        for (int i = 0; i < l; i++) {
            char c = v.charAt(i);
            if (c != ' ') {
                try {
                    Integer.parseInt(c + "");
                } catch (Exception e) {
                    nv += c;
                }
            } else {
                nv += c;
            }
        }
        v = nv;
        
        try {
            v = strObj.wordCase(v);
        } catch (Exception e) {
        }

        // setCaretPosition throws when the saved position lies beyond a shortened text. The catch
        // then skips restoring the selection.
        try {
            this.setText(v);
            this.setCaretPosition(p);
            setSelectionStart(ss);
            setSelectionEnd(se);
        } catch (Exception e) {
        }
    }
}
