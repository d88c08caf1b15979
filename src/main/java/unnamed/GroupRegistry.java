package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.utils.Client;

/** The clients' groups, read on the calling thread's connection. */
public final class GroupRegistry {

    private static final GroupRegistry INSTANCE = new GroupRegistry();

    private GroupRegistry() {
    }

    public static GroupRegistry getInstance() {
        return INSTANCE;
    }

    /** The client with that id, or null. */
    public Client getClient(int id) throws SQLException {
        return ClientRegistry.getInstance().getClient(id);
    }

    /** The {@link ClientGroup}s the client belongs to, by name. */
    public Vector getGroupsForClient(int idClient) {
        Vector<ClientGroup> groups = new Vector<>();
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(
                    "select g.name from client_groups g join client_group_members m on m.id_group = g.id"
                            + " where m.id_client = ? order by g.name");
            statement.setInt(1, idClient);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    groups.add(new ClientGroup(resultSet.getString("name")));
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return groups;
    }
}
