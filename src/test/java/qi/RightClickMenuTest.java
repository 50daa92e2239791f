/*
 * Shows a three-item menu whose listener records each command, with item 1 disabled and item 2 the
 * default, then finds each item by its text.
 */
package qi;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class RightClickMenuTest {

    @Test
    void itemsCarryTheirCommandsWithDisabledGreyAndDefaultBold() throws Exception {
        List<String> got = new ArrayList<>();
        RightClickMenu menu = new RightClickMenu(3, e -> got.add(e.getActionCommand()));
        menu.enableMenu(1, false);
        menu.defaultMenu(2);
        JPanel panel = shown(new JPanel());
        edt(() -> menu.show(panel, new String[] {"Open", "Delete", "Print"}, new String[] {"open", "delete", "print"}, 5, 5));
        JMenuItem[] items = new JMenuItem[3];
        for (int i = 0; i < 3; i++) {
            String text = new String[] {"Open", "Delete", "Print"}[i];
            items[i] = inWindows(JMenuItem.class, m -> text.equals(m.getText()));
        }
        assertFalse(items[1].isEnabled());
        assertTrue(items[0].isEnabled());
        // The default item is bold and the others stay plain.
        assertEquals(Font.BOLD, items[2].getFont().getStyle());
        assertEquals(Font.PLAIN, items[0].getFont().getStyle());
        for (JMenuItem m : items) edt(m::doClick);
        // doClick on the disabled item fires nothing, so only the first and last commands are
        // recorded, in click order.
        assertEquals(List.of("open", "print"), got);
    }
}
