/*
 * Lets the user move and resize a component with the mouse and change its font from a popup menu.
 * mouseMoved picks the mode from the pointer's position, and mousePressed records the bounds and
 * the press point. mouseDragged applies the pointer's offset from that point, and mouseReleased or
 * mouseEntered clears the mode.
 */
package qi.move;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

import qi.JFontChooser;
import qi.RightClickMenu;

public class EditComponent {

    /**
     * Drag mode set by mouseMoved; resize wins over move in mouseDragged, and resizeBorder is 'e',
     * 's', 'w' or '?'.
     */
    boolean resize = false;
    char resizeBorder = '?';
    boolean move = false;
    /**
     * Bounds captured at press time; each drag step computes new bounds from these, not from the
     * current ones.
     */
    int cx = -1;
    int cy = -1;
    int cw = -2;
    int ch = -1;
    /**
     * Press point relative to the component, used by east and south resizing.
     */
    int mx = -1;
    int my = -1;
    int xDif = -1;
    int yDif = -1;
    /**
     * Press point on screen, used by moving and by west resizing.
     */
    int scrMX = -1;
    int scrMY = -1;

    public EditComponent(JComponent comp) {

        comp.addMouseMotionListener(new MouseMotionListener() {
            @Override
            public void mouseDragged(MouseEvent e) {
                if (resize) {
                    System.out.println("resize");
                    if (resizeBorder == 'e') {

                        // East resizing keeps the origin, so component x is stable: width 100
                        // pressed at x 98 and dragged to x 120 becomes 122.
                        int xd = e.getX() - mx;

                        comp.setSize(cw + xd, ch);
                    }
                    if (resizeBorder == 's') {
                        int yd = e.getY() - my;
                        comp.setSize(cw, ch + yd);
                    }
                    if (resizeBorder == 'w') {
                        // Resizing west moves the origin, so screen X is used as for a move.
                        int xd = e.getXOnScreen() - scrMX;
                        // Example: x 50, width 100, dragged 10 pixels left gives x 40 and width
                        // 110, keeping the right edge at 150.
                        comp.setBounds(cx + xd, cy, cw - xd, ch);
                    }
                } else if (move) {
                    // Screen offsets are needed because the component moves under the pointer, so
                    // its own coordinates would shift each step.
                    int x = e.getXOnScreen() - scrMX;
                    int y = e.getYOnScreen() - scrMY;
                    System.out.println(x + " = ");
                    comp.setLocation(cx + x, cy + y);
                }
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                int x = e.getX(), y = e.getY();
                // the inner area moves the component, the 5px edges resize it
                if (x > 5 && x < comp.getWidth() - 5 && y > 5 && y < comp.getHeight() - 5) {
                    comp.setCursor(new Cursor(Cursor.MOVE_CURSOR));
                    resize = false;
                    move = true;
                } else {
                    // Near any edge, moving stays on. On a 100 by 40 component, x 3 selects west,
                    // x 97 east and y 37 south, while the top edge only moves. West is tested
                    // first, so both left corners resize west.
                    move = true;
                    if (x >= 0 && x <= 5) {
                        comp.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
                        resizeBorder = 'w';
                        resize = true;
                    } else if (x <= comp.getWidth() && x > comp.getWidth() - 5) {
                        comp.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
                        resizeBorder = 'e';
                        resize = true;
                    } else if (y <= comp.getHeight() && y >= comp.getHeight() - 5) {
                        comp.setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
                        resizeBorder = 's';
                        resize = true;
                    } else {
                        resize = false;
                        resizeBorder = '?';
                    }
                }

            }
        });

        comp.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("click = " + move + " = " + resize);
                // There is no button check, so any click opens the menu at the click point; the e
                // passed to show is the mouse event.
                new RightClickMenu(3, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        switch (e.getActionCommand().toLowerCase()) {
                            case "font":
                                JFontChooser fontObj = new JFontChooser();

                                fontObj.setSelectedFont(comp.getFont());

                                // Only a result of 0 from the chooser applies the selected font.
                                if (fontObj.showDialog(comp) == 0) {
                                    comp.setFont(fontObj.getSelectedFont());
                                }
                                System.out.println("");
                                System.out.println();
                                break;

                            case "hide":

                                break;
                            default:
                        }
                    }
                }).show(comp, new String[]{"Font", "Hide"}, new String[]{"font", "hide"}, e.getX(), e.getY());

            }

            @Override
            public void mousePressed(MouseEvent e) {
                cx = comp.getX();
                cy = comp.getY();
                cw = comp.getWidth();
                ch = comp.getHeight();
                mx = e.getX();
                my = e.getY();
                xDif = mx - cx;
                yDif = my - cy;
                scrMX = e.getXOnScreen();
                scrMY = e.getYOnScreen();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // After this the next drag does nothing until the pointer moves and mouseMoved
                // picks a mode again.
                cx = -1;
                cy = -1;
                cw = -1;
                ch = -1;
                mx = -1;
                my = -1;
                xDif = -1;
                yDif = -1;
                resize = false;
                resizeBorder = '?';
                move = false;
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                cx = -1;
                cy = -1;
                cw = -1;
                ch = -1;
                mx = -1;
                my = -1;
                resize = false;
                resizeBorder = '?';
                move = false;
            }

            @Override
            public void mouseExited(MouseEvent e) {
                comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        });
    }
}
