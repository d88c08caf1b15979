/*
 * Singleton that queries the agents and user_log tables through TransactionManager's connection
 * for the calling thread. Lookups by id or by card share find. getUserLog builds its SQL from the
 * optional criteria, getWaiters lists all agents, and deleteUserLog is the only method that writes
 * and commits. Read failures are rethrown as IllegalStateException, while the delete lets
 * SQLException through.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The agents (sales agents, waiters), read on the calling thread's connection. */
public final class AgentRegistry {

    private static final AgentRegistry INSTANCE = new AgentRegistry();

    private AgentRegistry() {
    }

    public static AgentRegistry getInstance() {
        return INSTANCE;
    }

    /** The agent with that id, or null. */
    public AgentRecord getAgent(int id) {
        return find("id", id);
    }

    /** The agent whose card that is, or null. */
    public AgentRecord findByCard(String card) {
        return find("card", card);
    }

    /**
     * column is spliced into the SQL text, so it must be a real column name; only id and card are
     * passed. The value is bound by setObject, the first matching row wins, and the result is null
     * when no row matches.
     */
    private AgentRecord find(String column, Object value) {
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select id, name from agents where " + column + " = ?");
            statement.setObject(1, value);
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() ? new AgentRecord(resultSet.getInt("id"), resultSet.getString("name")) : null;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user log lines between the criteria's DATE_START and DATE_END, of its USER when set and whose operation
     * starts with its OPERATION_TYPE when set, by date; each as {@code Object[]{AgentRecord, Date, String, Integer id}}.
     */
    public java.util.Vector getUserLog(java.util.Hashtable criteria) {
        // USER and OPERATION_TYPE are optional. DATE_START and DATE_END must be present Dates,
        // because both inclusive bounds are always bound.
        AgentRecord user = (AgentRecord) criteria.get(ReportCriteriaKeys.USER);
        String operationType = (String) criteria.get(ReportCriteriaKeys.OPERATION_TYPE);
        // Placeholders are appended in the order the binds below follow: start, end, then the
        // agent id if a user is set, then the prefix if an operation type is set. With only a user
        // set, the query has three parameters.
        String sql = "select l.id, l.date, l.operatie, a.id as id_agent, a.name from user_log l"
                + " join agents a on a.id = l.id_agent where l.date >= ? and l.date <= ?"
                + (user != null ? " and l.id_agent = ?" : "")
                + (operationType != null ? " and l.operatie like ? || '%'" : "") + " order by l.date, l.id";
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql);
            int index = 1;
            statement.setTimestamp(index++, new java.sql.Timestamp(((java.util.Date) criteria.get(ReportCriteriaKeys.DATE_START)).getTime()));
            statement.setTimestamp(index++, new java.sql.Timestamp(((java.util.Date) criteria.get(ReportCriteriaKeys.DATE_END)).getTime()));
            if (user != null) {
                statement.setInt(index++, user.id);
            }
            if (operationType != null) {
                // This parameter needs no increment, since nothing is bound after it.
                statement.setString(index, operationType);
            }
            java.util.Vector rows = new java.util.Vector();
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    rows.add(new Object[] {new AgentRecord(resultSet.getInt("id_agent"), resultSet.getString("name")),
                            resultSet.getTimestamp("date"), resultSet.getString("operatie"), resultSet.getInt("id")});
                }
            } finally {
                statement.close();
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every agent (the users a log line can name), by name. */
    public java.util.Collection getWaiters() {
        // Returns every agent, ordered by name and then by id, so agents with equal names keep a
        // stable order.
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select id, name from agents order by name, id");
            java.util.Vector<AgentRecord> agents = new java.util.Vector<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    agents.add(new AgentRecord(resultSet.getInt("id"), resultSet.getString("name")));
                }
            } finally {
                statement.close();
            }
            return agents;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the user log line with that id and commits. */
    public void deleteUserLog(int id) throws SQLException {
        // Unlike the reads, SQL errors propagate to the caller, and the statement is closed even
        // when the delete or the commit fails.
        PreparedStatement statement = TransactionManager.getInstance().getConnection()
                .prepareStatement("delete from user_log where id = ?");
        try {
            statement.setInt(1, id);
            statement.executeUpdate();
            // The delete is committed at once through TransactionManager rather than left to the
            // caller.
            TransactionManager.getInstance().commit();
        } finally {
            statement.close();
        }
    }
}
