/*
 * Writes a JTable to a landscape A4 PDF. After an empty-table check and a save dialog, the column
 * names and every cell value go into an iText table, placed under a title paragraph. The table's
 * column proportions follow the on-screen column widths. selectDirectory signals Save or Cancel
 * through the static dialogApproved flag, and any failure while writing is shown in an error
 * dialog.
 */
package dalridor;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import sms.Settings;

public class PDF {

    public static void printTableToPDF(String header, JTable table) {
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No Results to be saved into PDF file", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String file = selectDirectory(null) + ".pdf";
        if (!dialogApproved) {
            return;
        }

        try (FileOutputStream out = new FileOutputStream(file)) {
            Document doc = new Document(PageSize.A4.rotate());
            doc.addHeader("hd", header);
            // The writer must be attached before open, and content can only be added between open
            // and close.
            PdfWriter.getInstance(doc, out);
            doc.open();

            PdfPTable pdfTable = new PdfPTable(table.getColumnCount());
            int cc = table.getColumnCount();
            int[] w = new int[cc];
            for (int i = 0; i < cc; i++) {
                w[i] = table.getColumnModel().getColumn(i).getWidth();

            }
            // Pixel widths act as relative weights: columns 100, 50 and 50 wide take half, a
            // quarter and a quarter of the page width set below.
            pdfTable.setWidths(w);

            pdfTable.setWidthPercentage(100);
            // The table fills cells row by row, so these first cells, one per column, form its
            // header row.
            for (int i = 0; i < table.getColumnCount(); i++) {
                PdfPCell cell = new PdfPCell(new Phrase(table.getColumnName(i), FontFactory.getFont("Courier-Bold", 11)));
                cell.setPaddingBottom(5);
                pdfTable.addCell(cell);
            }
            for (int rows = 0; rows < table.getRowCount(); rows++) {
                for (int cols = 0; cols < table.getColumnCount(); cols++) {
                    String v = "";
                    try {
                        // A null value throws here and v stays empty, so the cell still keeps its
                        // place in the grid.
                        v = table.getValueAt(rows, cols).toString();
                    } catch (Exception e) {
                    }
                    PdfPCell cell = new PdfPCell(new Phrase(v, FontFactory.getFont("Courier", 10)));
                    cell.setPaddingBottom(5);
                    pdfTable.addCell(cell);
                }
            }
            // The title and a blank line are added before the table, so they appear above it.
            doc.add(new Paragraph(header));
            doc.add(Chunk.NEWLINE);
            doc.add(pdfTable);
            // Closing the document flushes the PDF before try-with-resources closes the stream.
            doc.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Failed to save the PDF file\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    static boolean dialogApproved = false;

    private static String selectDirectory(Component comp) {
        String tr = null;
        JFileChooser fc = new JFileChooser();

        FileFilter filter = new FileNameExtensionFilter("PDF File", "pdf");
        fc.addChoosableFileFilter(filter);
        fc.setAcceptAllFileFilterUsed(false);
        try {
            fc.setCurrentDirectory(new File(Settings.STUDENT.getProperty("dalridorPDFCurrentLocation")));
        } catch (Exception e) {

        }

        // Only Save counts: a file clicked before Cancel stays selected in the chooser.
        if (fc.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION) {
            dialogApproved = true;
            // The caller appends the extension, so one typed with the name is dropped here.
            tr = fc.getSelectedFile().getPath().replaceFirst("(?i)\\.pdf$", "");
            Settings.STUDENT.setProperty("dalridorPDFCurrentLocation", fc.getSelectedFile().getParent());
            Settings.saveStudent();
        } else {
            dialogApproved = false;
        }

        return tr;
    }
}
