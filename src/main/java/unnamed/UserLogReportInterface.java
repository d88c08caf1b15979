/*
 * Adapts a UserLogReport to ReportInterface. The title and print criteria come from the report,
 * the columns from UserLogReport.COLUMNS, and the cells from a UserLogTableFormat.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.users.gui.UserLogReport;

/** The user log report as {@link ReportController} writes and prints it. */
public class UserLogReportInterface implements ReportInterface {

    private final UserLogReport report;
    /**
     * One format per adapter is enough, because UserLogTableFormat keeps no state between calls.
     */
    private final UserLogTableFormat format = new UserLogTableFormat();

    public UserLogReportInterface(UserLogReport report) {
        this.report = report;
    }

    @Override
    public String getTitle() {
        return report.getName();
    }

    @Override
    public Hashtable getCriteria() {
        return UserLogReport.getPrintCriteria(report);
    }

    @Override
    public String[] getColumns() {
        return UserLogReport.COLUMNS;
    }

    @Override
    public Object getValueAt(int row, int column, Vector data) {
        return format.getValueAt(row, column, data);
    }
}
