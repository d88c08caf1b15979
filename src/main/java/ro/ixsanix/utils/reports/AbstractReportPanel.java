/*
 * The constructor builds the whole screen by calling the subclass's abstract factories. Because
 * Java runs these calls before the subclass's own field initialisers, their results cannot depend
 * on subclass fields. refresh parses both date fields, passes the criteria from buildCriteria to
 * loadRows, and installs the returned Vector as both data and tm.data. Because both refer to one
 * Vector, getSelectedRows can map sorted view rows back through the sorter into data. All button
 * actions run on the Swing event thread, so loading and exporting block the window while they run.
 */
package ro.ixsanix.utils.reports;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableRowSorter;

import ro.prinezo.utils.noarch.Formatters;

import unnamed.GuiModule;
import unnamed.Messages;
import unnamed.ReportTableModel;

/**
 * A report screen: the date range (dd.MM.yyyy HH:mm, today by default) and the {@link #createFilterPanel()} above
 * the table of {@link #createTableModel()}, and at its right the buttons Actualizeaza (the rows of
 * {@link #loadRows(Hashtable)} for {@link #buildCriteria(Date, Date)}), Tipareste, Raport, Excel and the panel of
 * {@link #createButtonPanel()}. All of it is built by the constructor; {@link #doStuff()} follows.
 */
public abstract class AbstractReportPanel extends GuiModule {

    /**
     * refresh points its data at the same Vector as the field data, which keeps model indices
     * valid for both.
     */
    protected ReportTableModel tm;
    /**
     * Holds the rows of the last refresh and stays empty until the first one.
     */
    protected Vector data = new Vector();
    protected JTable table;
    protected JTextField dateStart;
    protected JTextField dateEnd;

    /**
     * Receives both dates already parsed, and its result goes straight to loadRows.
     */
    public abstract Hashtable buildCriteria(Date dateStart, Date dateEnd);

    public abstract JPanel createFilterPanel();

    public abstract ReportTableModel createTableModel();

    public abstract JPanel createButtonPanel();

    public abstract Vector loadRows(Hashtable criteria);

    public abstract void exportReport();

    public abstract void printReport();

    public abstract void onDataChanged();

    /** The order of a column's values, or null for their natural order. */
    public abstract Comparator getColumnComparator(int column);

    /**
     * Receives the file approved in the save dialog opened by the Excel button.
     */
    public abstract void exportToFile(File file);

    @Override
    public abstract void doStuff();

    /**
     * The abstract factories are called from here, before any subclass constructor body or field
     * initialiser has run.
     */
    public AbstractReportPanel() {
        setLayout(new BorderLayout());

        // The range runs from today at 00:00 to tomorrow at 00:00. On the last day of a month,
        // Calendar.add moves the end to the first of the next month.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        dateStart = new JTextField(Formatters.DATE_AND_TIME_FORMAT.format(day.getTime()), 12);
        day.add(Calendar.DAY_OF_MONTH, 1);
        dateEnd = new JTextField(Formatters.DATE_AND_TIME_FORMAT.format(day.getTime()), 12);
        JPanel filters = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filters.add(new JLabel("De la"));
        filters.add(dateStart);
        filters.add(new JLabel("Pana la"));
        filters.add(dateEnd);
        filters.add(createFilterPanel());
        add(filters, BorderLayout.NORTH);

        tm = createTableModel();
        table = new JTable(tm);
        // Only columns with a non-null comparator get one; the rest use the sorter's default
        // ordering. The column count is read once, so columns added to the model later get no
        // comparator.
        TableRowSorter sorter = new TableRowSorter(tm);
        for (int column = 0; column < tm.getColumnCount(); column++) {
            if (getColumnComparator(column) != null) {
                sorter.setComparator(column, getColumnComparator(column));
            }
        }
        table.setRowSorter(sorter);
        add(new JScrollPane(table), BorderLayout.CENTER);

        JPanel buttons = new JPanel(new GridLayout(0, 1, 2, 2));
        JButton refresh = new JButton("Actualizeaza");
        refresh.addActionListener(event -> refresh());
        buttons.add(refresh);
        JButton print = new JButton("Tipareste");
        print.addActionListener(event -> printReport());
        buttons.add(print);
        JButton report = new JButton("Raport");
        report.addActionListener(event -> exportReport());
        buttons.add(report);
        JButton excel = new JButton("Excel");
        excel.addActionListener(event -> chooseExportFile());
        buttons.add(excel);
        buttons.add(createButtonPanel());
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        add(east, BorderLayout.EAST);
    }

    /** Loads and shows the rows for the date range and the filters. */
    public void refresh() {
        Date start;
        Date end;
        try {
            // Both dates are parsed before anything changes, so one bad field shows the warning
            // and leaves the table and data as they were.
            start = Formatters.DATE_AND_TIME_FORMAT.parse(dateStart.getText());
            end = Formatters.DATE_AND_TIME_FORMAT.parse(dateEnd.getText());
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(this, "Data: zz.ll.aaaa oo:mm", Messages.atentie, JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Order matters: data and the model are replaced, the table is told to repaint, and only
        // then does onDataChanged run, so the subclass sees the new rows.
        data = loadRows(buildCriteria(start, end));
        tm.data = data;
        tm.fireTableDataChanged();
        onDataChanged();
    }

    /** The rows chosen in the table. */
    public Vector getSelectedRows() {
        Vector rows = new Vector();
        // Selected rows are view indices, which sorting reorders. For example, with ten rows
        // sorted in reverse, view row 0 is model row 9, so each index goes through
        // convertRowIndexToModel before indexing data.
        for (int row : table.getSelectedRows()) {
            rows.add(data.get(table.convertRowIndexToModel(row)));
        }
        return rows;
    }

    private void chooseExportFile() {
        JFileChooser chooser = new JFileChooser();
        // The proposed file name is the component's name followed by .xls; cancelling the dialog
        // exports nothing.
        chooser.setSelectedFile(new File(getName() + ".xls"));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            exportToFile(chooser.getSelectedFile());
        }
    }
}
