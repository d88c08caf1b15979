package unnamed;

import java.util.Vector;

/** The row format of a {@link ReportTableModel}: cell values of one row of its data, and which cells edit. */
public interface TableDataModel {

    /**
     * Reads cell (row, column) from data, whose element at index row holds that row.
     */
    Object getValueAt(int row, int column, Vector data);

    boolean isCellEditable(int row, int column);

    /**
     * A format whose cells never edit can leave this empty.
     */
    void setValueAt(Object value, int row, int column, Vector data);
}
