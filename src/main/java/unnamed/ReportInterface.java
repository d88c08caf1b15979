package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** What {@link ReportController} needs of a report to write or print it: its title, criteria, columns and cells. */
public interface ReportInterface {

    String getTitle();

    /** The criteria to print above the rows, by {@link ReportCriteriaKeys} key. */
    Hashtable getCriteria();

    String[] getColumns();

    /**
     * data is the vector passed to ReportController, and row indexes run over it.
     */
    Object getValueAt(int row, int column, Vector data);
}
