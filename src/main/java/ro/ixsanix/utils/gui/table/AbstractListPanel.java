package ro.ixsanix.utils.gui.table;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import unnamed.GuiModule;
import unnamed.ReportTableModel;

/**
 * A list screen: a table of {@link #getVisibleRows()} in the model of {@link #createTableModel()}, with the
 * panel of {@link #createButtonPanel()} at its right. {@link #doStuff()} builds it (with {@link #initTable()}).
 */
public abstract class AbstractListPanel extends GuiModule {

    protected ReportTableModel tm;
    protected JTable table;

    public abstract ReportTableModel createTableModel();

    public abstract JPanel createButtonPanel();

    public abstract Vector getVisibleRows();

    @Override
    public abstract void doStuff();

    /**
     * Calls createTableModel, createButtonPanel and getVisibleRows, so subclass fields must be
     * ready first. Each call adds the components again.
     */
    protected void initTable() {
        tm = createTableModel();
        table = new JTable(tm);
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.EAST);
        refreshTable();
    }

    /** Shows the current {@link #getVisibleRows()}. */
    protected void refreshTable() {
        // The model gets the same Vector, not a copy; changes to it show after the next fire.
        tm.data = getVisibleRows();
        tm.fireTableDataChanged();
    }
}
