/*
 * Singleton that writes and reads rows of checkins through TransactionManager's per-thread
 * connection. record and recordByCode only insert and leave the commit to the caller. recordExit
 * and recordExitByCode go through commit, which inserts, commits or rolls back, and closes the
 * transaction. lastCheckin reads one client's latest entry, and findAttendance builds a per-agent,
 * per-day summary, then also commits and closes.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/** The check-ins and exits at the access readers (table checkins), of staff (id_agent) and clients (id_client). */
public final class CheckinService {

    private static final CheckinService INSTANCE = new CheckinService();

    private CheckinService() {
    }

    public static CheckinService getInstance() {
        return INSTANCE;
    }

    /** A staff member's check-in, in the calling thread's transaction. */
    public void record(int agentId, String notes) throws SQLException {
        // No date is set here; is_exit false marks the row as an entry.
        insert("insert into checkins (id_agent, is_exit, notes) values (?, false, ?)", agentId, notes);
    }

    /** A client's check-in, in the calling thread's transaction. */
    public void recordByCode(int clientId, String notes) throws SQLException {
        insert("insert into checkins (id_client, is_exit, notes) values (?, false, ?)", clientId, notes);
    }

    /** The client's last check-in, or null. */
    public Timestamp lastCheckin(int clientId) throws SQLException {
        PreparedStatement statement = TransactionManager.getInstance().getConnection()
                .prepareStatement("select max(date) from checkins where id_client = ? and not is_exit");
        statement.setInt(1, clientId);
        try (ResultSet resultSet = statement.executeQuery()) {
            // max over no rows still yields one row holding NULL, so next always succeeds and a
            // client with no entries gets null.
            resultSet.next();
            return resultSet.getTimestamp(1);
        } finally {
            statement.close();
        }
    }

    /** A staff member's exit, committed. */
    public void recordExit(int agentId) {
        commit("insert into checkins (id_agent, is_exit) values (?, true)", agentId);
    }

    /** A client's exit, committed. */
    public void recordExitByCode(int clientId) {
        commit("insert into checkins (id_client, is_exit) values (?, true)", clientId);
    }

    /**
     * The staff's attendance, newest day first: per agent and day, {name, day, check-in times, exit times}, the
     * times "HH:mm:ss" joined by ", ".
     */
    public Vector<Object[]> findAttendance() {
        TransactionManager transaction = TransactionManager.getInstance();
        Vector<Object[]> rows = new Vector<>();
        try {
            // PostgreSQL syntax: c.date::date groups by calendar day, and each string_agg keeps
            // only the times its case lets through, so a day without exits gives null in the last
            // column. For an agent entering at 08:00 and 13:00 and leaving at 17:00, the row is
            // {name, day, "08:00:00, 13:00:00", "17:00:00"}. The inner join on id_agent leaves
            // client rows out.
            PreparedStatement statement = transaction.getConnection().prepareStatement(
                    "select a.name, c.date::date as day,"
                            + " string_agg(case when not c.is_exit then to_char(c.date, 'HH24:MI:SS') end, ', ' order by c.date),"
                            + " string_agg(case when c.is_exit then to_char(c.date, 'HH24:MI:SS') end, ', ' order by c.date)"
                            + " from checkins c join agents a on a.id = c.id_agent"
                            + " group by a.id, a.name, c.date::date order by day desc, a.name");
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    rows.add(new Object[] {resultSet.getString(1), resultSet.getDate(2), resultSet.getString(3),
                            resultSet.getString(4)});
                }
            } finally {
                statement.close();
            }
            transaction.commit();
        } catch (SQLException e) {
            // Errors are only logged, so the caller gets the rows read so far, possibly none; the
            // transaction is closed either way.
            Logger.logException(this, e);
        } finally {
            transaction.close();
        }
        return rows;
    }

    private static void insert(String sql, Object... values) throws SQLException {
        PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) {
                // Values bind to placeholders by position, starting at 1.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        } finally {
            statement.close();
        }
    }

    private void commit(String sql, int id) {
        TransactionManager transaction = TransactionManager.getInstance();
        try {
            insert(sql, id);
            transaction.commit();
        } catch (SQLException e) {
            Logger.logException(this, e);
            // A failed rollback is logged as well, and close still runs in finally.
            try {
                transaction.rollback();
            } catch (SQLException e1) {
                Logger.logException(this, e1);
            }
        } finally {
            transaction.close();
        }
    }
}
