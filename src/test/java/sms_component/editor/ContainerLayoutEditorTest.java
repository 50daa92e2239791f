/*
 * Moves, resizes, removes, restyles and re-places components of a small form in the layout editor
 * through its control panel. It saves the result and checks that a new editor for the same form
 * name restores it. A form under another name keeps the original bounds. The saved files under
 * data\layouts are deleted first so an earlier run cannot leak into the checks.
 */
package sms_component.editor;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.drjekyll.fontchooser.FontChooser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import support.Printer;

class ContainerLayoutEditorTest {

    /**
     * A label, a text field and a button at fixed bounds on an 800 by 600 background.
     */
    static JLabel form() {
        JLabel bg = new JLabel();
        bg.setSize(800, 600);
        bg.add(new JLabel("Name")).setBounds(20, 20, 80, 20);
        bg.add(new JTextField("Ali")).setBounds(100, 50, 120, 22);
        bg.add(new JButton("Save")).setBounds(100, 100, 80, 25);
        return bg;
    }

    static void pickBackground(ControlPanel cp, File picture) throws Exception {
        // The chooser waits for an answer, so the click is queued with later.
        later(() -> click(cp, "bg"));
        JFileChooser chooser = inWindows(JFileChooser.class, c -> true);
        edt(() -> {
            chooser.setSelectedFile(picture);
            chooser.approveSelection();
        });
    }

    @Test
    void editedLayoutIsSavedAndRestoredAndAnotherFormKeepsItsOwn(@TempDir File tmp) throws Exception {
        for (String f : new String[] {"formA.xml", "formA.png", "formB.xml"}) new File("data\\layouts\\" + f).delete();
        ContainerLayoutEditor[] ed = new ContainerLayoutEditor[1];
        later(() -> {
            // Built and shown through later, since showInDialog waits; the test thread then finds
            // the control panel.
            ed[0] = new ContainerLayoutEditor("formA", form());
            ed[0].showInDialog();
        });
        ControlPanel cp = inWindows(ControlPanel.class, p -> true);
        java.awt.Component[] comps = ed[0].comps;
        click(comps[1], 2, 2);
        // Clicking a component loads its bounds into the panel.
        assertEquals(new Rectangle(100, 50, 120, 22), cp.gettVals());
        click(cp, "right");
        // right moves the selection 5 pixels: 100 to 105.
        assertEquals(105, comps[1].getX());
        edt(() -> cp.fields[0].setText(""));
        type(cp.fields[0], "0");
        click(cp, "w+");
        // w+ applies the typed x of 0 and widens by 5, from 120 to 125.
        assertEquals(new Rectangle(0, 50, 125, 22), comps[1].getBounds());

        click(comps[2], 2, 2);
        click(cp, "remove");
        // After remove, a click on the background puts the button back at that point, x 300.
        assertFalse(ed[0].isAdded(2));
        click(ed[0].background, 300, 200);
        assertTrue(ed[0].isAdded(2));
        assertEquals(300, comps[2].getX());

        click(comps[0], 2, 2);
        later(() -> click(cp, "font"));
        FontChooser fc = inWindows(FontChooser.class, c -> true);
        edt(() -> fc.setSelectedFont(new Font(Font.DIALOG, Font.BOLD, 18)));
        answer("OK");
        assertEquals(18, comps[0].getFont().getSize());

        click(cp, "border");
        // border leaves the label with no border.
        assertNull(((JLabel) comps[0]).getBorder());

        File picture = new File(tmp, "bg.png");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", picture);
        pickBackground(cp, picture);
        waitFor(() -> ed[0].background.getWidth() == 640);

        // Jobs are counted before printing, so printedAfter waits for a newer completed job.
        int jobs = Printer.jobs();
        later(() -> click(cp, "print"));
        JButton print = inWindows(JButton.class, b -> "Print".equals(b.getText()));
        edt(print::doClick);
        Printer.printedAfter(jobs);

        click(cp, "save");
        // The saved copy picked again, and saved again, stays the picture.
        File copy = new File("data\\layouts\\formA.png").getAbsoluteFile();
        pickBackground(cp, copy);
        waitFor(() -> copy.equals(ed[0].newBGImageFile));
        click(cp, "save");
        // The second save shows a message, answered OK.
        answer("OK");

        // A fresh editor for formA reads what was saved.
        ContainerLayoutEditor again = onEdt(() -> new ContainerLayoutEditor("formA", form()));
        assertEquals(new Rectangle(0, 50, 125, 22), again.comps[1].getBounds());
        assertEquals(300, again.comps[2].getX());
        assertEquals(18, again.comps[0].getFont().getSize());
        assertEquals(640, again.background.getIcon().getIconWidth());

        ContainerLayoutEditor other = onEdt(() -> new ContainerLayoutEditor("formB", form()));
        // Nothing was saved for formB, so all three components stay, at their original bounds.
        for (int i = 0; i < 3; i++) assertTrue(other.isAdded(i));
        assertEquals(new Rectangle(100, 50, 120, 22), other.comps[1].getBounds());
    }
}
