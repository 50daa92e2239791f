/*
 * Saves a snapshot of a JTable as a PNG. After a save dialog picks the path, a 30-pixel title
 * strip, the table header and the table body are painted one below another into an in-memory
 * image, which ImageIO writes to the file. selectDirectory reports Save or Cancel through the
 * static dialogApproved flag.
 */
package dalridor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.JTableHeader;

import sms.Settings;

public class Image {

    public static void exportTableToImage(String headerNote, JTable table) {
        File file = new File(selectDirectory(null) + ".png");

        if (!dialogApproved) {
            return;
        }

        JPanel hd = new JPanel();
        hd.setBackground(Color.WHITE);
        // With no layout manager the label keeps the bounds set below, and the panel needs an
        // explicit size because it is painted without ever being shown.
        hd.setLayout(null);

        JLabel hdl = new JLabel(headerNote);
        hd.updateUI();
        hdl.setFont(new Font("Courier New", Font.BOLD, 18));
        JTableHeader header = table.getTableHeader();
        // The border is set on the table's own header, so it stays after the export.
        header.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        int w = Math.max(table.getWidth(), header.getWidth());
        // Example: a 200-pixel table under a 20-pixel header gives a 250-pixel image, 30 of them
        // for the title strip.
        int h = table.getHeight() + header.getHeight() + 30;

        hd.add(hdl).setBounds(0, 5, w, 25);

        hd.setSize(w, 30);

        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = bi.createGraphics();

        hd.paint(g2);

        // Each translate moves the origin past what was just painted, so the header starts at y 30
        // and the body right below it.
        g2.translate(0, 30);
        header.paint(g2);
        g2.translate(0, header.getHeight());
        table.paint(g2);
        g2.dispose();
        try {
            ImageIO.write(bi, "png", file);
        } catch (IOException ioe) {
            System.out.println("write: " + ioe.getMessage());
            JOptionPane.showMessageDialog(null, "Failed to save the png file\n" + ioe.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    

    static boolean dialogApproved = false;

    private static String selectDirectory(Component comp) {
        String tr = null;
        JFileChooser fc = new JFileChooser();

        FileFilter filter = new FileNameExtensionFilter("Image File", "png");
        fc.addChoosableFileFilter(filter);
        fc.setAcceptAllFileFilterUsed(false);
        try {
            fc.setCurrentDirectory(new File(Settings.STUDENT.getProperty("dalridorImageCurrentLocation")));
        } catch (Exception e) {

        }

        // Only Save counts: a file clicked before Cancel stays selected in the chooser.
        if (fc.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION) {
            dialogApproved = true;
            // The caller appends the extension, so one typed with the name is dropped here.
            tr = fc.getSelectedFile().getPath().replaceFirst("(?i)\\.png$", "");
            Settings.STUDENT.setProperty("dalridorImageCurrentLocation", fc.getSelectedFile().getParent());
            Settings.saveStudent();
        } else {
            dialogApproved = false;
        }

        return tr;
    }
}
