package sms_component.editor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The layout editor's buttons and the bounds of the selected component. Each button's text is the
 * command it sends to the editor's listener.
 */
public class ControlPanel extends JPanel {

  public JCheckBox borderJCB = new JCheckBox("border", true);
  JPanel grid = new JPanel(new GridLayout(0, 2, 5, 5));
  JTextField[] fields = {new JTextField(), new JTextField(), new JTextField(), new JTextField()};

  public ControlPanel(final ActionListener al) {
    // The grid keeps its own height at the top of the editor's east side.
    setLayout(new BorderLayout());
    add(grid, BorderLayout.NORTH);
    String[] names = {"x", "y", "width", "height"};
    for (int i = 0; i < fields.length; i++) {
      grid.add(new JLabel(names[i]));
      grid.add(fields[i]);
      // Enter applies the typed bounds through the editor's size command.
      fields[i].setActionCommand("w+");
      fields[i].addActionListener(al);
    }
    for (String cmd : new String[] {"left", "right", "up", "down", "remove", "save", "bg", "print", "font"}) {
      addButton(cmd, al);
    }
    // w+, w-, h+ and h- step the width or height field by 5, then the editor applies the fields.
    for (final String cmd : new String[] {"w+", "w-", "h+", "h-"}) {
      addButton(cmd, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JTextField f = fields[cmd.startsWith("w") ? 2 : 3];
          f.setText("" + (Integer.parseInt(f.getText().trim()) + (cmd.endsWith("+") ? 5 : -5)));
          al.actionPerformed(e);
        }
      });
    }
    borderJCB.setActionCommand("border");
    borderJCB.addActionListener(al);
    grid.add(borderJCB);
  }

  private void addButton(String cmd, ActionListener l) {
    JButton b = new JButton(cmd);
    b.addActionListener(l);
    grid.add(b);
  }

  public void setBoundsVal(Rectangle r) {
    int[] v = {r.x, r.y, r.width, r.height};
    for (int i = 0; i < fields.length; i++) {
      fields[i].setText("" + v[i]);
    }
  }

  public Rectangle gettVals() {
    int[] v = new int[fields.length];
    for (int i = 0; i < fields.length; i++) {
      v[i] = Integer.parseInt(fields[i].getText().trim());
    }
    return new Rectangle(v[0], v[1], v[2], v[3]);
  }
}
