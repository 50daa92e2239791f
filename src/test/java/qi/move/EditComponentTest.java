/*
 * Moves and resizes a 100 by 40 label at (20,10) by dragging from its middle or near an edge, then
 * sets its font through its popup menu.
 */
package qi.move;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.drjekyll.fontchooser.FontChooser;
import org.junit.jupiter.api.Test;

class EditComponentTest {

    /** Hovers, presses and drags by dx, dy, then releases. */
    static void drag(JLabel c, int x, int y, int dx, int dy) throws Exception {
        mouse(c, MOUSE_MOVED, x, y, 0, NOBUTTON);
        mouse(c, MOUSE_PRESSED, x, y, 1, BUTTON1);
        mouse(c, MOUSE_DRAGGED, x + dx, y + dy, 0, BUTTON1);
        mouse(c, MOUSE_RELEASED, x + dx, y + dy, 1, BUTTON1);
    }

    @Test
    void dragMovesEdgesResizeAndTheMenuSetsTheFont() throws Exception {
        JPanel panel = shown(new JPanel(null));
        JLabel label = new JLabel("Student name");
        edt(() -> panel.add(label).setBounds(20, 10, 100, 40));
        new EditComponent(label);
        drag(label, 50, 20, 30, 5);
        // From the middle the label moves by the drag: (20,10) becomes (50,15).
        assertEquals(new Rectangle(50, 15, 100, 40), label.getBounds());
        drag(label, 98, 20, 20, 0);
        // Near the right edge, at x 98 of 100, the drag adds 20 to the width.
        assertEquals(new Rectangle(50, 15, 120, 40), label.getBounds());
        drag(label, 50, 38, 0, 10);
        assertEquals(new Rectangle(50, 15, 120, 50), label.getBounds());
        drag(label, 2, 20, -10, 0);
        // Near the left edge a drag of -10 moves x to 40 and widens the label to 130, keeping the
        // right edge at 170.
        assertEquals(new Rectangle(40, 15, 130, 50), label.getBounds());

        click(label, 30, 30);
        JMenuItem item = inWindows(JMenuItem.class, m -> "Font".equals(m.getText()));
        // Clicked through later so the test can find the chooser while its dialog is open.
        later(item::doClick);
        FontChooser chooser = inWindows(FontChooser.class, c -> true);
        edt(() -> chooser.setSelectedFont(new Font(Font.SERIF, Font.ITALIC, 21)));
        answer("OK");
        assertEquals(21, label.getFont().getSize());
        assertEquals(Font.ITALIC, label.getFont().getStyle());
    }
}
