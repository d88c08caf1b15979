/*
 * Builds a Swing report panel that lists user actions over a date range, filtered by an operator
 * and an operation type picked in two combo boxes. The base panel's hooks supply the filter panel,
 * the button panel and the table model, and doStuff then fills the combo boxes and creates the
 * report interface used by export and print. buildCriteria turns the current picks into the query
 * map passed to loadRows, and also refreshes printCriteria, a readable copy of the same filters
 * that exportToFile hands to the exporter. createFilterPanel has to run before doStuff and
 * buildCriteria, because both read the combo boxes it creates.
 */
package ro.ixsanix.users.gui;

import unnamed.ComboBoxHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jxl.write.WriteException;

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AgentRecord;
import unnamed.AgentRegistry;
import unnamed.UserLogTableFormat;
import unnamed.DeleteButtonListener;
import unnamed.ExportProgressListener;
import unnamed.UserLogReportInterface;
import unnamed.ReportCriteriaKeys;
import unnamed.AppSettings;
import unnamed.ArgParser;
import unnamed.UserLogExporter;
import unnamed.ReportInterface;
import unnamed.ReportTableModel;
import unnamed.Labels;
import unnamed.ReportController;

public class UserLogReport extends AbstractReportPanel {

    /**
     * Header labels for the three table columns; createTableModel also sizes its column-class
     * array from this array's length.
     */
    public static final String[] COLUMNS = {Labels.utilizator, Labels.data, Labels.operatie};

    /**
     * Set in doStuff and passed to ReportController by exportReport and printReport, so those two
     * rely on doStuff having run first.
     */
    private ReportInterface reportInterface;

    /**
     * Display form of the most recent filters: dates as formatted text, plus user and operation
     * type only while they are set. It persists across buildCriteria calls and is read by
     * exportToFile and getPrintCriteria.
     */
    private Hashtable printCriteria = new Hashtable();

    /**
     * Returns a new query map on each call but updates printCriteria in place, so a filter that is
     * now unset must have its key removed there or an earlier run's value would still be exported.
     */
    @Override
    public final Hashtable buildCriteria(Date dateStart, Date dateEnd) {

        Hashtable criteria = new Hashtable();
        criteria.put(ReportCriteriaKeys.DATE_START, dateStart);
        criteria.put(ReportCriteriaKeys.DATE_END, dateEnd);

        // The query map gets the dates as Date objects, while printCriteria gets them as formatted
        // strings.
        printCriteria.put(ReportCriteriaKeys.DATE_START, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dateStart));
        printCriteria.put(ReportCriteriaKeys.DATE_END, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dateEnd));

        // Only a selected AgentRecord narrows the query; any other item, or no selection, leaves
        // USER out of both maps.
        Object item = waiters.getSelectedItem();
        if (item instanceof AgentRecord) {
            criteria.put(ReportCriteriaKeys.USER, item);
            printCriteria.put(ReportCriteriaKeys.USER, item);
        } else {
            printCriteria.remove(ReportCriteriaKeys.USER);
        }

        // When the helper accepts the current pick, the selected string becomes the operation
        // filter in both maps; otherwise OPERATION_TYPE is dropped from printCriteria and never
        // added to the query.
        if (ComboBoxHelper.anythingButAllSelected(tipOperatie)) {
            String operationType = (String)tipOperatie.getSelectedItem();
            criteria.put(ReportCriteriaKeys.OPERATION_TYPE, operationType);
            printCriteria.put(ReportCriteriaKeys.OPERATION_TYPE, operationType);
        } else {
            printCriteria.remove(ReportCriteriaKeys.OPERATION_TYPE);
        }

        return criteria;
    }

    @Override
    public final JPanel createFilterPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 1d;
        constraints.weighty = 1d;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.gridy = 0;
        constraints.gridx = 0;

        constraints.weightx = 0;

        // Created empty here; doStuff adds the operators later.
        waiters = new JComboBox();
        panel.add(new JLabel(Labels.operator), constraints);
        constraints.gridx++;
        constraints.weightx = 1;
        panel.add(waiters, constraints);

        constraints.gridy++;
        constraints.gridx = 0;
        constraints.weightx = 0;

        tipOperatie = new JComboBox();
        panel.add(new JLabel(Labels.tipOperatie), constraints);
        constraints.gridx++;
        constraints.weightx = 1;
        panel.add(tipOperatie, constraints);

        return panel;
    }

    /**
     * Operator filter, filled from AgentRegistry in doStuff; a selected AgentRecord becomes the
     * USER criterion.
     */
    protected JComboBox waiters;

    /**
     * Operation-type filter, filled by addTipOperatieItems; its selected string becomes the
     * OPERATION_TYPE criterion.
     */
    protected JComboBox tipOperatie;
    
    @Override
    public final ReportTableModel createTableModel() {
        // Keeps the model in the inherited tm field as well as returning it.
        tm = new ReportTableModel(COLUMNS, ArgParser.columnClasses(COLUMNS.length), new UserLogTableFormat());
        return tm;
    }

    @Override
    public final JPanel createButtonPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 1d;
        constraints.weighty = 1d;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridy = 0;
        constraints.gridx = 0;

        AppSettings appSettings = AppSettings.getInstance();

        // The delete button is added only when the showStergereButtons setting is true; otherwise
        // the returned panel is empty.
        if (appSettings.getBoolean("showStergereButtons")) {
            JButton deleteButton = new JButton(Labels.sterge);
            deleteButton.addActionListener(new DeleteButtonListener(this, this));
            deleteButton.setMargin(new Insets(1, 1, 1, 1));
            panel.add(deleteButton, constraints);
        }

        return panel;
    }

    @Override
    public String getName() {
        return Labels.actiuniUtilizatori;
    }

    @Override
    public final Vector loadRows(Hashtable criteria) {
        // Rows come straight from AgentRegistry, using the map built by buildCriteria.
        return AgentRegistry.getInstance().getUserLog(criteria);
    }

    @Override
    public final void exportReport() {
        // Builds the report from the inherited data rows, then opens the file at the path it
        // returns.
        String reportPath = ReportController.getInstance().createReport(this.data, reportInterface);
        ReportController.getInstance().openReport(reportPath);
    }

    @Override
    public final void printReport() {
        ReportController.getInstance().printReport(this, reportInterface, this.data);
    }

    @Override
    public final void onDataChanged() {
        return;
    }

    @Override
    public final Comparator getColumnComparator(int column) {
        return null;
    }

    @Override
    public final void exportToFile(File file) {
		try {
            // Passes the display filters from the last buildCriteria call along with the rows.
            // Write and I/O exceptions are logged rather than rethrown, so the caller gets no
            // exception.
            UserLogExporter.export(file, data, new ExportProgressListener(this), this.printCriteria);
		} catch (final WriteException e) {
			Logger.logException(this, e);
		} catch (final IOException e) {
			Logger.logException(this, e);
		}
    }

    @Override
    public void doStuff() {
        // Must run after createFilterPanel, because it fills the combo boxes that method creates.
        reportInterface = new UserLogReportInterface(this);

        ComboBoxHelper.replaceItemsForCombo(waiters, AgentRegistry.getInstance().getWaiters(), true);

        addTipOperatieItems();
    }

    /**
     * The first entry is "All"; each later entry is used as an operation-type filter string
     * exactly as written, trailing space included.
     */
    protected void addTipOperatieItems() {
        tipOperatie.addItem("All");
        tipOperatie.addItem("Incasat ");
        tipOperatie.addItem("Bon marcaj ");
        tipOperatie.addItem("Nota ");
        tipOperatie.addItem("Intermediara ");
        tipOperatie.addItem("Proforma ");
        tipOperatie.addItem("Retiparire nota ");
        tipOperatie.addItem("Retur ");
        tipOperatie.addItem("Seara ");
        tipOperatie.addItem("X ");
        tipOperatie.addItem("Sters nota ");
        tipOperatie.addItem("Transfer ");
        tipOperatie.addItem("Sters rezervare ");
        tipOperatie.addItem("Sters sosire ");
        tipOperatie.addItem("Sters cazare ");
        tipOperatie.addItem("Tiparire factura ");
        tipOperatie.addItem("Modificare factura ");
        tipOperatie.addItem("Factura temporara ");
        tipOperatie.addItem("Anulare factura ");
    }

    /**
     * Returns the report's live printCriteria map, not a copy.
     */
    public static Hashtable getPrintCriteria(UserLogReport report) {
        return report.printCriteria;
    }

}
