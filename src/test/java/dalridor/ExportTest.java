/*
 * Drives each table export the way a user would: later queues the export call, save answers the
 * file chooser it opens, and answer presses a dialog button and gives back the message that dialog
 * showed. Files land in a fresh temporary folder per test, so listing that folder shows every file
 * an export wrote. Empty tables, unwritable paths and cancelled choosers are each checked to write
 * nothing.
 */
package dalridor;

import static org.junit.jupiter.api.Assertions.*;
import static support.Ui.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.RowFilter;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import sms.Settings;
import support.Printer;

/** Table export to Excel, PDF and PNG, and printing; the printer is the CUPS stand-in of stubs/cups-printer.sh. */
class ExportTest {

    @TempDir
    File dir;

    /**
     * Builds a two-column table, either with two rows where one cell is null or with no rows,
     * inside a packed, visible frame so it has a real width, height and header height for the PNG
     * checks.
     */
    static JTable table(boolean rows) throws Exception {
        return onEdt(() -> {
            JTable t = new JTable(rows ? new Object[][] {{"Ali", "Class One"}, {"Sara", null}} : new Object[0][], new Object[] {"Name", "Class"});
            JFrame f = new JFrame();
            f.add(new JScrollPane(t));
            f.pack();
            f.setVisible(true);
            return t;
        });
    }

    /** Saves to dir/name in the open chooser, or cancels it after a click on an existing file. */
    JFileChooser save(String name, boolean approve) throws Exception {
        // The predicate accepts any chooser, so only one may be open when this runs.
        JFileChooser fc = inWindows(JFileChooser.class, c -> true);
        edt(() -> {
            // The name has no extension; the assertions expect each export to add its own, as list
            // becomes list.xlsx.
            fc.setSelectedFile(new File(dir, name));
            if (approve) fc.approveSelection();
            else fc.cancelSelection();
        });
        return fc;
    }

    /**
     * Only page 1 is read, so every table here must fit on one page.
     */
    static String pdfText(File f) throws Exception {
        PdfReader r = new PdfReader(f.getPath());
        return PdfTextExtractor.getTextFromPage(r, 1);
    }

    @Test
    void excelHoldsTitleColumnsAndRowsAndTheNextDialogOpensInTheSameFolder() throws Exception {
        JTable t = table(true);
        later(() -> Excel.printTableToXlSX("Students of 2026", t));
        save("list", true);
        // A successful save shows a second dialog, whose message is Approved.
        assertEquals("Approved", answer("OK"));
        edt(() -> {});
        try (XSSFWorkbook wb = new XSSFWorkbook(new File(dir, "list.xlsx"))) {
            Sheet s = wb.getSheetAt(0);
            // Row 0 holds the title alone, row 1 the column names, then one row per table row; the
            // null cell comes back as an empty string.
            String[][] want = {{"Students of 2026"}, {"Name", "Class"}, {"Ali", "Class One"}, {"Sara", ""}};
            for (int r = 0; r < want.length; r++)
                for (int c = 0; c < want[r].length; c++) assertEquals(want[r][c], s.getRow(r).getCell(c).getStringCellValue());
            assertEquals(4, s.getPhysicalNumberOfRows());
        }
        // The chosen folder is stored under this key, which is what makes the next chooser open
        // there.
        assertEquals(dir.getPath(), Settings.STUDENT.getProperty("dalridorExcelCurrentLocation"));

        later(() -> Excel.printTableToXlSX("Students", t));
        // Cancelling writes nothing, so the first workbook stays the folder's only file.
        assertEquals(dir, save("list.xlsx", false).getCurrentDirectory());
        edt(() -> {});
        assertEquals(List.of(new File(dir, "list.xlsx")), List.of(dir.listFiles()));
    }

    @Test
    void emptyTableToExcelGivesAnErrorAndNoFile() throws Exception {
        JTable t = table(false);
        later(() -> Excel.printTableToXlSX("Students", t));
        save("none", true);
        // The first dialog after the chooser is pressed without checking it; the error comes in
        // the second.
        answer("OK");
        assertEquals("No Results to be saved into xlsx file", answer("OK"));
        assertEquals(0, dir.list().length);
    }

    @Test
    void excelOrPdfThatCannotBeWrittenGivesAnError() throws Exception {
        JTable t = table(true);
        later(() -> Excel.printTableToXlSX("Students", t));
        // The subfolder does not exist, so writing fails; the folder is not created either, as the
        // final count of zero shows.
        save("missing/list", true);
        answer("OK");
        assertTrue(answer("OK").toString().startsWith("Failed to save the xlsx file"));
        later(() -> PDF.printTableToPDF("Students", t));
        save("missing/list", true);
        assertTrue(answer("OK").toString().startsWith("Failed to save the PDF file"));
        assertEquals(0, dir.list().length);
    }

    @Test
    void pdfHoldsTitleAndCellsAndAnEmptyTableErrsBeforeAnyDialog() throws Exception {
        // An empty table errs before any chooser opens, so no save call is needed here.
        later(() -> PDF.printTableToPDF("Students", table(false)));
        assertEquals("No Results to be saved into PDF file", answer("OK"));
        JTable t = table(true);
        later(() -> PDF.printTableToPDF("Students of 2026", t));
        save("list", true);
        edt(() -> {});
        String text = pdfText(new File(dir, "list.pdf"));
        for (String s : new String[] {"Students of 2026", "Name", "Class", "Ali", "Class One", "Sara"}) assertTrue(text.contains(s), text);

        later(() -> PDF.printTableToPDF("Students", t));
        save("list.pdf", false);
        edt(() -> {});
        // The cancelled export leaves the earlier PDF unchanged.
        assertEquals(text, pdfText(new File(dir, "list.pdf")));

        edt(() -> {
            // With a row filter matching one row, the PDF holds only the rows the view shows.
            TableRowSorter<TableModel> sorter = new TableRowSorter<>(t.getModel());
            sorter.setRowFilter(RowFilter.regexFilter("Sara"));
            t.setRowSorter(sorter);
        });
        later(() -> PDF.printTableToPDF("Filtered", t));
        save("sara", true);
        edt(() -> {});
        text = pdfText(new File(dir, "sara.pdf"));
        assertTrue(text.contains("Sara") && !text.contains("Ali"), text);
    }

    @Test
    void pngShowsNoteHeaderAndRowsAndCancelWritesNothing() throws Exception {
        JTable t = table(true);
        later(() -> Image.exportTableToImage("Students of 2026", t));
        save("list", true);
        edt(() -> {});
        BufferedImage img = ImageIO.read(new File(dir, "list.png"));
        int header = t.getTableHeader().getHeight();
        // The image is a 30-pixel note strip, then the header, then the rows; with a header 20
        // pixels high and a table 32 high it is 82 pixels tall, and the strips split at 30 and 50.
        assertEquals(t.getHeight() + header + 30, img.getHeight());
        assertEquals(t.getWidth(), img.getWidth());
        int[] strips = {0, 30, 30 + header, img.getHeight()};
        for (int s = 0; s < 3; s++) {
            boolean dark = false;
            for (int y = strips[s]; y < strips[s + 1]; y++)
                for (int x = 0; x < img.getWidth(); x++) dark |= (img.getRGB(x, y) & 0xff) < 80;
            assertTrue(dark, "strip " + s + " is blank");
        }

        later(() -> Image.exportTableToImage("Other", t));
        save("list.png", false);
        edt(() -> {});
        assertEquals(List.of(new File(dir, "list.png")), List.of(dir.listFiles()));
    }

    @Test
    void printGoesToTheDefaultPrinterWithItsHeaderAndAnEmptyTableErrs() throws Exception {
        int jobs = Printer.jobs();
        later(() -> Print.printTable("Students", table(false), false));
        assertEquals("No Results to be printed", answer("OK"));
        edt(() -> {});
        assertEquals(jobs, Printer.jobs());
        JTable t = table(true);
        later(() -> Print.printTable("Class One students", t, true));
        // The job after the saved count is read back as a PDF and searched for the title and
        // cells.
        String text = pdfText(Printer.printedAfter(jobs));
        for (String s : new String[] {"Class One students", "Name", "Ali", "Sara"}) assertTrue(text.contains(s), text);
    }
}
