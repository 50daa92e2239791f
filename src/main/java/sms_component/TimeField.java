/*
 * Shows a time as text in the pattern "hh:mm a", with a small spinner set at the field's right
 * edge by a right-aligned FlowLayout with no gaps. The focus and mouse listeners record where the
 * caret was. Each spinner step then calls adjust, which raises or lowers the hour, minute or AM/PM
 * part at that caret position and rewrites the whole text. getTime reads the text back in any
 * pattern that QI_Cal.convertDateFormat accepts.
 */
package sms_component;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import qi.QI_Cal;

public class TimeField extends JTextField {

  /**
   * Public, so callers can reach the spinner. Its numeric value is only used to tell an up click
   * from a down click, never as a time part.
   */
  public JSpinner spinner=new JSpinner();

  public TimeField() {
    setPreferredSize(new Dimension(80,25));
    setSize(new Dimension(80,22));
    setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
    // Clicking the arrows therefore leaves focus on the text field, and cusrsorPosition keeps the
    // caret position it recorded last.
    spinner.setFocusable(false);
    spinner.setPreferredSize(new Dimension(16,23));
    add(spinner);
    setDefaultTime();
    addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
        // The caret is recorded when focus arrives and after each mouse release. Spinner steps act
        // on the part under that caret.
        cusrsorPosition=((JTextField) e.getSource()).getSelectionStart();
      }

      public void focusLost(FocusEvent e) {
      }
    });
    addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
    });
    addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
        cusrsorPosition=((JTextField) e.getSource()).getSelectionStart();
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }
    });

    spinner.addChangeListener(new ChangeListener() {
      // nv holds the value an up step would produce next. It starts at 1 because the spinner
      // starts at 0, so the first up click gives 1 and counts as plus.
      int nv=1,pv=-1;

      public void stateChanged(ChangeEvent e) {
        int v = (Integer) spinner.getValue();
        // For example, from value 1 nv is 2. A down click gives 0, which is not 2, so plus is
        // false and nv becomes 1 for the next event.
        boolean plus = v == nv;
        nv = (Integer) spinner.getNextValue();
        pv = (Integer) spinner.getPreviousValue();
        adjust(plus);
      }
    });
  }

  public void setDefaultTime() {
    setText(QI_Cal.time("hh:mm a"));
  }
  int mode=0;
  int cusrsorPosition=-1;

  /**
   * Caret 0 to 2 selects the hour, 3 to 5 the minute, and 6 or more the AM/PM mark. With no caret
   * recorded (-1), mode keeps its last value. At the starting 0 the text is only rebuilt from its
   * parts.
   */
  void adjust(boolean plus) {
    String v = getText();
    if(cusrsorPosition>=0&&cusrsorPosition<=2) mode=1;
    else if(cusrsorPosition>2&&cusrsorPosition<=5) mode=2;
    else if(cusrsorPosition>5) mode=3;
    String h = "", m = "", a = "";
    try {
      h = QI_Cal.convertDateFormat(v, "hh:mm a", "hh");
    } catch (Exception e) {}
    // Text that is not a time, or no text, is left as it is.
    if (h.isEmpty()) return;
    try {
      m = QI_Cal.convertDateFormat(v, "hh:mm a", "mm");
    } catch (Exception e) {}
    try {
      a = QI_Cal.convertDateFormat(v, "hh:mm a", "a");
    } catch (Exception e) {}
    if (mode == 1) {
      int hh = Integer.parseInt(h);
      if (plus) hh++;
      else hh--;
      // The hour wraps within 1 to 12: 12 plus one gives 13 and becomes 1, 01 minus one gives 0
      // and becomes 12. It is then padded, so 9 becomes "09".
      if (hh > 12) hh = 1;
      if (hh < 1) hh = 12;
      h = "" + hh;
      if (h.length() < 2) h = "0" + h;
    } else if (mode == 2) {
      int mm = Integer.parseInt(m);
      if (plus) mm++;
      else mm--;
      // Minutes wrap within 0 to 59 without carrying into the hour: 10:59 up becomes 10:00.
      if (mm > 59) mm = 0;
      if (mm < 0) mm = 59;
      m = "" + mm;
      if (m.length() < 2) m = "0" + m;
    }
    // Either spinner direction toggles the mark. Any value other than "PM", including an empty
    // one, becomes "PM".
    if (mode == 3) {
      if (a.equals("PM")) a = "AM";
      else a = "PM";
    }
    v = h + ":" + m + " " + a;
    setText(v);
  }

  /**
   * If the text does not parse as "hh:mm a", the conversion's exception is swallowed and the raw
   * text is returned unchanged.
   */
  public String getTime(String format) {
    String v = getText();
    try {
      v = QI_Cal.convertDateFormat(v, "hh:mm a", format);
    } catch (Exception e) {
    }
    return v;
  }
}
