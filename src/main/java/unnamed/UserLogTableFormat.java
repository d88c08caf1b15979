package unnamed;

import java.util.Date;
import java.util.Vector;

import ro.prinezo.utils.noarch.Formatters;

/**
 * The user log's row format: each row is {@code Object[]{AgentRecord user, Date date, String operation, Integer id}}
 * (as {@link AgentRegistry#getUserLog} reads it); the columns are user, date and operation.
 */
public class UserLogTableFormat implements TableDataModel {

    @Override
    public Object getValueAt(int row, int column, Vector data) {
        Object[] line = (Object[]) data.get(row);
        switch (column) {
            case 0: return ((AgentRecord) line[0]).name;
            // The date with seconds, in the shared human format.
            case 1: return Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format((Date) line[1]);
            // Column 2 and any higher column give the operation; the id in line[3] is never shown.
            default: return line[2];
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Read-only, which is why setValueAt ignores its value.
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column, Vector data) {
    }
}
