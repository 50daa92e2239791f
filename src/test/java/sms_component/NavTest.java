/*
 * Checks the navigation panel, the search field and the export buttons by the command strings they
 * pass on. Each test collects these strings in got and compares them at the end.
 */
package sms_component;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import sms_library.C;

/** The navigation panel, the search field and the export buttons. */
class NavTest {

    List<String> got = new ArrayList<>();

    @Test
    void navClickCallsTheCommandAndMarksTheButton() throws Exception {
        C cmd = new C() {
            public void cmd(String c) {
                got.add(c);
            }
        };
        // The second group's buttons follow the first group's, so button[2] is Fees.
        Nav nav = shown(new Nav("Students", new String[] {"Add", "List"}, new String[] {"add", "list"}, new String[] {"Fees"}, new String[] {"fees"}, cmd));
        click(nav.button[1], 5, 5);
        // The clicked button gets a trailing ">", which moves to the next button clicked.
        assertTrue(nav.button[1].getText().endsWith(">"));
        click(nav.button[2], 5, 5);
        assertFalse(nav.button[1].getText().endsWith(">"));
        assertTrue(nav.button[2].getText().endsWith(">"));
        // A click on the header gives the command "header".
        click(nav.headerLabel, 5, 5);
        Nav plain = shown(new Nav("Staff", new String[] {"Pay"}, new String[] {"pay"}, cmd));
        click(plain.button[0], 5, 5);
        assertEquals(List.of("list", "fees", "header", "pay"), got);
    }

    @Test
    void searchFieldFiresOnEnterAndPrintPanelButtonsGiveTheirCommands() throws Exception {
        SearchField search = shown(new SearchField());
        search.addActionListener(e -> got.add("search " + search.getValue()));
        JTextField field = find(search, JTextField.class, f -> true);
        type(field, "Ali");
        // Enter fires the listener with the typed value; the later setValue fires nothing.
        key(field, KeyEvent.VK_ENTER, '\n');
        search.setValue("Sara");
        assertEquals("Sara", field.getText());

        printPanel panel = new printPanel(e -> got.add(e.getActionCommand()));
        // The panel's first four components give image, pdf, excel and print, in that order.
        for (int i = 0; i < 4; i++) ((JButton) panel.getComponent(i)).doClick();
        assertEquals(List.of("search Ali", "image", "pdf", "excel", "print"), got);
    }
}
