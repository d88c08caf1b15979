package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The list screens' table model: named, typed columns over the rows in {@link #data}, each row's cells given by a
 * {@link TableDataModel}. After replacing or changing {@code data}, call {@code fireTableDataChanged()}.
 */
public class ReportTableModel extends AbstractTableModel {

    public Vector data = new Vector();

    private final String[] columns;
    /**
     * One class per column, in the same order and of the same length as columns.
     */
    private final Class[] classes;
    private final TableDataModel rows;

    public ReportTableModel(String[] columns, Class[] classes, TableDataModel rows) {
        this.columns = columns;
        this.classes = classes;
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return classes[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        // The row index and data are passed through, and the TableDataModel picks the cell.
        return rows.getValueAt(row, column, data);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Whether a cell can be edited is decided per cell by the TableDataModel.
        return rows.isCellEditable(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // The TableDataModel writes into data, and only this cell is announced as changed.
        rows.setValueAt(value, row, column, data);
        fireTableCellUpdated(row, column);
    }
}
