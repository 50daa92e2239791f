/*
 * Exports a JTable to an .xlsx workbook. A save dialog picks the path, then one sheet is filled
 * with a title row, a row of column names and one row per table row, and the workbook is written
 * to the chosen file. selectDirectory and printTableToXlSX share the static dialogApproved flag,
 * which is only meaningful right after selectDirectory returns. A failed write is shown in an
 * error dialog rather than thrown.
 */
package dalridor;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import sms.Settings;

public class Excel {

    public static void printTableToXlSX(String header, JTable table) {

        // On Cancel selectDirectory returns null, so the name becomes "null.xlsx"; the flag check
        // below returns before anything is written.
        File file = new File(selectDirectory(null) + ".xlsx");
        if (!dialogApproved) {
            return;
        }
        JOptionPane.showMessageDialog(null, "Approved");
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No Results to be saved into xlsx file", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Create a Workbook
        Workbook workbook = new XSSFWorkbook(); // new HSSFWorkbook() for generating `.xls` file
        // Create a Sheet
        Sheet sheet = workbook.createSheet("Production");

        // Create a Header Row
        Row row = sheet.createRow(0);
        // Create a Font for styling header cells
        Font headerFont = workbook.createFont();
        headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        headerFont.setFontHeightInPoints((short) 12);
        headerFont.setColor(IndexedColors.BLACK.getIndex());

        // Create a CellStyle with the font
        CellStyle headerCellStyle = workbook.createCellStyle();
        headerCellStyle.setFont(headerFont);
        // The title text is written into each of the first six cells of row 0, all with the bold
        // style.
        for (int i = 0; i < 6; i++) {
            Cell cell = row.createCell(i);
            cell.setCellValue(header);
            cell.setCellStyle(headerCellStyle);
        }

        sheet.addMergedRegion(new CellRangeAddress(
                0, // first row (0-based)
                0, // last row  (0-based)
                0, // first column (0-based)
                8 // last column  (0-based)
        ));

        // Row 1 holds the column names from the column model; these and getValueAt both use view
        // order, so names and values line up even when columns are reordered.
        row = sheet.createRow(1);
        // Create a Font for styling header cells
        headerFont = workbook.createFont();
        headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        headerFont.setFontHeightInPoints((short) 12);
        headerFont.setColor(IndexedColors.BLACK.getIndex());
        headerFont.setFontName("Courier New");

        headerCellStyle = workbook.createCellStyle();
        headerCellStyle.setFont(headerFont);
        int cols = table.getColumnCount();
        for (int i = 0; i < cols; i++) {
            Cell cell = row.createCell(i);

            cell.setCellValue(table.getColumnModel().getColumn(i).getHeaderValue().toString());
            cell.setCellStyle(headerCellStyle);
        }
        Font tdFont = workbook.createFont();
        tdFont.setFontHeightInPoints((short) 14);
        tdFont.setColor(IndexedColors.BLACK.getIndex());
        tdFont.setFontName("Courier New");
        CellStyle tdCellStyle = workbook.createCellStyle();
        tdCellStyle.setFont(tdFont);

        int rows = table.getRowCount();
        for (int r = 0; r < rows; r++) {
            // Data starts below the title and column-name rows, so table row 0 goes to sheet row
            // 2.
            Row tr = sheet.createRow(r + 2);
            for (int c = 0; c < cols; c++) {
                Cell cell = tr.createCell(c);
                try {
                    // A null value throws on toString; the exception is swallowed and the cell is
                    // left blank but still styled.
                    cell.setCellValue(table.getValueAt(r, c).toString());
                } catch (Exception e) {
                }
                cell.setCellStyle(tdCellStyle);
            }

        }
        // Sizing measures the cell contents, so it must run after every row is filled.
        for (int i = 0; i < cols; i++) {
            sheet.autoSizeColumn(i);
        }
        // Try-with-resources closes the stream, and any failure, such as an unwritable file, ends
        // in the error dialog.
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            workbook.write(fileOut);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Failed to save the xlsx file\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Set by selectDirectory on each call: true after Save, false otherwise; printTableToXlSX
     * reads it right after that call.
     */
    static boolean dialogApproved = false;

    private static String selectDirectory(Component comp) {
        String tr = null;
        JFileChooser fc = new JFileChooser();

        FileFilter filter = new FileNameExtensionFilter("Excel File", "xlsx");
        fc.addChoosableFileFilter(filter);
        fc.setAcceptAllFileFilterUsed(false);
        try {
            // If no location is stored, new File receives null and throws; the catch leaves the
            // chooser in its default directory.
            fc.setCurrentDirectory(new File(Settings.STUDENT.getProperty("dalridorExcelCurrentLocation")));
        } catch (Exception e) {
        }
        // Only Save counts: a file clicked before Cancel stays selected in the chooser.
        if (fc.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION) {
            dialogApproved = true;
            // The caller appends the extension, so one typed with the name is dropped here.
            tr = fc.getSelectedFile().getPath().replaceFirst("(?i)\\.xlsx$", "");
            // The chosen file's folder is stored and saved, so the next export opens there.
            Settings.STUDENT.setProperty("dalridorExcelCurrentLocation", fc.getSelectedFile().getParent());
            Settings.saveStudent();
        } else {
            dialogApproved = false;
        }
        // On Save this is the path without extension: typed "marks.XLSX" becomes "marks", and the
        // caller writes "marks.xlsx"; otherwise null.
        return tr;
    }
}
