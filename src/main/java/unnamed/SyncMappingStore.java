/*
 * Keeps rows of erp_sync_mapping that pair a local id with an external id per alias and resource
 * type. saveMapping only inserts, so one id may have several rows, and both lookups treat the row
 * with the highest id as current. Every statement runs on the raw connection of the current
 * TransactionManager, which this class never commits or closes.
 */
package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;

/** Our ids of products and groups against an outside system's ids, per alias of that system; on this thread's transaction. */
public final class SyncMappingStore {

    private static final SyncMappingStore INSTANCE = new SyncMappingStore();

    private SyncMappingStore() {
    }

    public static SyncMappingStore getInstance() {
        return INSTANCE;
    }

    /** The outside id of our record {@code localId}, or null; the latest mapping wins. */
    public String findExternalId(String alias, ProductSyncResourceType type, int localId) throws SQLException {
        // With rows id 5 → "A" and id 9 → "B" for the same local id, descending order with limit 1
        // returns "B".
        try (PreparedStatement statement = connection().prepareStatement("select external_id from erp_sync_mapping "
                + "where alias = ? and resource_type = ? and local_id = ? order by id desc limit 1")) {
            statement.setString(1, alias);
            // The enum is stored by name, so renaming a constant leaves its old rows unmatched.
            statement.setString(2, type.name());
            statement.setInt(3, localId);
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getString(1) : null;
            }
        }
    }

    /** Our ids of the outside ids that are mapped, by outside id; the latest mapping wins. */
    public Map<String, Integer> findExternalIds(String alias, ProductSyncResourceType type, List<String> externalIds)
            throws SQLException {
        Map<String, Integer> localIds = new HashMap<>();
        Connection connection = connection();
        try (PreparedStatement statement = connection.prepareStatement("select external_id, local_id from erp_sync_mapping "
                + "where alias = ? and resource_type = ? and external_id = any (?) order by id")) {
            statement.setString(1, alias);
            statement.setString(2, type.name());
            // The external ids are bound as one varchar array that any (?) matches against; an
            // empty list yields an empty map.
            statement.setArray(3, connection.createArrayOf("varchar", externalIds.toArray()));
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    // Rows come in ascending id order and put overwrites, so the newest mapping
                    // wins. Rows id 3 → 10 and id 7 → 12 for "X" leave X → 12. Ids without a row
                    // are absent.
                    localIds.put(rows.getString(1), rows.getInt(2));
                }
            }
        }
        return localIds;
    }

    public void saveMapping(String alias, ProductSyncResourceType type, int localId, String externalId) throws SQLException {
        try (PreparedStatement statement = connection().prepareStatement(
                "insert into erp_sync_mapping (alias, resource_type, local_id, external_id) values (?, ?, ?, ?)")) {
            statement.setString(1, alias);
            statement.setString(2, type.name());
            statement.setInt(3, localId);
            statement.setString(4, externalId);
            // No existing row is checked or replaced; committing is the caller's.
            statement.executeUpdate();
        }
    }

    private static Connection connection() {
        return TransactionManager.getInstance().getConnection().connection;
    }
}
