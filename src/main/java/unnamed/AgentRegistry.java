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
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select id, name from agents where id = ?");
            statement.setInt(1, id);
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() ? new AgentRecord(resultSet.getInt("id"), resultSet.getString("name")) : null;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
