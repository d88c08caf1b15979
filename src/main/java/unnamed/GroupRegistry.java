/*
 * Reads and empties the outgoing SMS queue in table sms_out, and looks up a client and the groups
 * it belongs to, all on this thread's TransactionManager connection. getEntries and remove each
 * commit and then close the transaction in finally; getGroupsForClient neither commits nor closes.
 * One shared instance is built when the class loads.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Logger;

/** The outgoing SMS queue (table sms_out), read and emptied by the SMS gateway. */
public final class GroupRegistry {

    private static final GroupRegistry INSTANCE = new GroupRegistry();

    private GroupRegistry() {
    }

    public static GroupRegistry getInstance() {
        return INSTANCE;
    }

    /** The queued messages, oldest first; null when the queue cannot be read. */
    public Vector getEntries() {
        TransactionManager transaction = TransactionManager.getInstance();
        try {
            Vector entries = new Vector();
            // The id order makes the oldest message come first.
            PreparedStatement statement = transaction.getConnection().prepareStatement("select id, nrtel, mesaj from sms_out order by id");
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                entries.add(new SmsMessage(resultSet.getInt("id"), resultSet.getString("nrtel"), resultSet.getString("mesaj")));
            }
            resultSet.close();
            statement.close();
            transaction.commit();
            return entries;
        } catch (SQLException e) {
            // The caller must tell null (read failed) apart from an empty Vector (queue empty).
            Logger.logException(this, e);
            return null;
        } finally {
            // Runs on success and on failure alike.
            transaction.close();
        }
    }

    /** Takes the given messages (SmsMessage) off the queue. */
    public void remove(Vector entries) {
        TransactionManager transaction = TransactionManager.getInstance();
        try {
            // Prepared once; only the id parameter is rebound for each message.
            PreparedStatement statement = transaction.getConnection().prepareStatement("delete from sms_out where id = ?");
            for (Object entry : entries) {
                // Every element must be an SmsMessage, or the cast throws ClassCastException.
                statement.setInt(1, ((SmsMessage) entry).id);
                statement.executeUpdate();
            }
            statement.close();
            // Commits once, after the whole loop; an empty Vector deletes nothing but still
            // commits.
            transaction.commit();
        } catch (SQLException e) {
            // A failure is only logged, so the caller is not told which messages stayed queued.
            Logger.logException(this, e);
        } finally {
            transaction.close();
        }
    }

    /** The client with that id, or null. */
    public Client getClient(int id) throws SQLException {
        // Delegates unchanged to ClientRegistry.
        return ClientRegistry.getInstance().getClient(id);
    }

    /** The {@link ClientGroup}s the client belongs to, by name. */
    public Vector getGroupsForClient(int idClient) {
        Vector<ClientGroup> groups = new Vector<>();
        try {
            // The query runs on the thread's connection without a commit or close here.
            PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(
                    "select g.name from client_groups g join client_group_members m on m.id_group = g.id"
                            + " where m.id_client = ? order by g.name");
            statement.setInt(1, idClient);
            // The result set closes with the try, and the statement in the finally below.
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    groups.add(new ClientGroup(resultSet.getString("name")));
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            // Rethrown unchecked, unlike the null or log-only handling of the queue methods.
            throw new IllegalStateException(e);
        }
        return groups;
    }
}
