/*
 * A single instance turns a ReportInterface and its row Vector into output. createReport builds an
 * HTML page in memory and writes it to a temporary file, and openReport hands that path to the
 * desktop. printReport wraps the same columns and cells in a JTable for printing. Both outputs
 * take each cell from report.getValueAt: the row count comes from data.size() and the column count
 * from getColumns().
 */
package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ro.prinezo.utils.noarch.Logger;

/** Writes a report as an HTML file and opens it, or prints it as a table. */
public final class ReportController {

    private static final ReportController INSTANCE = new ReportController();

    private ReportController() {
    }

    public static ReportController getInstance() {
        return INSTANCE;
    }

    /** Writes the report's title, criteria and rows to a new HTML file in the temporary folder; gives its path. */
    public String createReport(Vector data, ReportInterface report) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>")
                .append(escape(report.getTitle())).append("</title></head><body><h2>")
                .append(escape(report.getTitle())).append("</h2>\n");
        Hashtable criteria = report.getCriteria();
        // Criteria are printed in ReportCriteriaKeys.ALL order; keys missing from the criteria are
        // skipped, and keys outside ALL are never printed.
        for (String key : ReportCriteriaKeys.ALL) {
            if (criteria.containsKey(key)) {
                html.append("<p>").append(escape(key)).append(": ").append(escape(criteria.get(key))).append("</p>\n");
            }
        }
        html.append("<table border=\"1\" cellspacing=\"0\"><tr>");
        for (String column : report.getColumns()) {
            html.append("<th>").append(escape(column)).append("</th>");
        }
        html.append("</tr>\n");
        for (int row = 0; row < data.size(); row++) {
            html.append("<tr>");
            for (int column = 0; column < report.getColumns().length; column++) {
                // Every cell goes through escape, so a null cell is written as the text null.
                html.append("<td>").append(escape(report.getValueAt(row, column, data))).append("</td>");
            }
            html.append("</tr>\n");
        }
        html.append("</table></body></html>\n");
        try {
            // Each call gets a new file name with the raport prefix in the system temporary
            // folder, so earlier reports are not overwritten.
            File file = File.createTempFile("raport", ".html");
            Files.write(file.toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A write failure becomes an unchecked IllegalStateException, so the caller gets no
            // path.
            throw new IllegalStateException("Cannot write the report", e);
        }
    }

    /** Opens the report file in the desktop's browser; without a desktop, logs where it is. */
    public void openReport(String path) {
        Logger.logInfo(this, "Raport: " + path);
        // isDesktopSupported must be checked first, because getDesktop throws on platforms without
        // a desktop; && keeps that order.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            try {
                Desktop.getDesktop().open(new File(path));
            } catch (IOException e) {
                // A failed open is only logged, and the method returns normally.
                Logger.logException(this, e);
            }
        }
    }

    /** Prints the rows as a table (the print dialog first), titled with the report's title. */
    public void printReport(Component parent, ReportInterface report, Vector data) {
        // The anonymous model reads data and report when each cell is asked for, so the printed
        // table shows their contents at print time.
        JTable table = new JTable(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return data.size();
            }

            @Override
            public int getColumnCount() {
                return report.getColumns().length;
            }

            @Override
            public String getColumnName(int column) {
                return report.getColumns()[column];
            }

            @Override
            public Object getValueAt(int row, int column) {
                return report.getValueAt(row, column, data);
            }
        });
        // The table is never laid out in a window, so its size and its header's size are set to
        // their preferred sizes before printing.
        table.setSize(table.getPreferredSize());
        table.getTableHeader().setSize(table.getTableHeader().getPreferredSize());
        try {
            // FIT_WIDTH scales the columns to the page width. The title is used as a MessageFormat
            // pattern, so quotes and braces in it are read as pattern syntax, and the footer's {0}
            // becomes the page number.
            table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(report.getTitle()), new MessageFormat("{0}"));
        } catch (PrinterException e) {
            // A printer error is logged and shown in a warning over parent; a cancelled print
            // dialog returns false without throwing, so it lands here neither.
            Logger.logException(this, e);
            JOptionPane.showMessageDialog(parent, e.getMessage(), Messages.atentie, JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Only &, < and > are escaped, which is enough for element text. & goes first so the added
     * entities are not escaped again; for example, a<b & c becomes a&lt;b &amp; c.
     */
    private static String escape(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
