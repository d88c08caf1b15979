/*
 * Writes the user log to one sheet of a new .xls workbook. Rows go top to bottom: the present
 * criteria as name/value pairs, one empty row, the column header, then one row per log entry. Each
 * cell is formatted through UserLogTableFormat, the same format UserLogReportInterface uses for
 * printing. The listener hears 0 of n before the first entry and i+1 of n after each entry.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.ixsanix.users.gui.UserLogReport;

/** Writes the user log report to an Excel (.xls) file: the criteria, a blank line, the column names, the rows. */
public final class UserLogExporter {

    private UserLogExporter() {
    }

    public static void export(File file, Vector data, ExportProgressListener listener, Hashtable criteria)
            throws WriteException, IOException {
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet(Labels.actiuniUtilizatori, 0);
        int row = 0;
        // Criteria come out in the fixed order of ReportCriteriaKeys.ALL, one row per key found in
        // the table; absent keys leave no gap, so two present keys take rows 0 and 1.
        for (String key : ReportCriteriaKeys.ALL) {
            if (criteria.containsKey(key)) {
                sheet.addCell(new Label(0, row, key));
                sheet.addCell(new Label(1, row, String.valueOf(criteria.get(key))));
                row++;
            }
        }
        // Skips one row to leave a blank line; with two criteria the blank is row 2 and the header
        // is row 3.
        row++;
        for (int column = 0; column < UserLogReport.COLUMNS.length; column++) {
            sheet.addCell(new Label(column, row, UserLogReport.COLUMNS[column]));
        }
        UserLogTableFormat format = new UserLogTableFormat();
        listener.progress(0, data.size());
        // row is advanced before writing, so entry i lands at header row + 1 + i.
        for (int i = 0; i < data.size(); i++) {
            row++;
            for (int column = 0; column < UserLogReport.COLUMNS.length; column++) {
                sheet.addCell(new Label(column, row, String.valueOf(format.getValueAt(i, column, data))));
            }
            listener.progress(i + 1, data.size());
        }
        // jxl only puts the sheet into the file on write(); close() then releases the workbook, so
        // the two calls must come in this order.
        workbook.write();
        workbook.close();
    }
}
