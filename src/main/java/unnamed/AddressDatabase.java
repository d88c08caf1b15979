/*
 * Reads one client's rows from client_addresses and turns each JSON column back into a
 * StructuredAddress with Gson, pairing it with its row id as an AddressRow.
 */
package unnamed;

import com.google.gson.Gson;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.address.StructuredAddress;

/** The clients' stored addresses (client_addresses: a StructuredAddress as Gson JSON). */
public final class AddressDatabase {

    private AddressDatabase() {
    }

    /** The client's addresses, in the order they were stored. */
    public static Vector<AddressRow> loadAddresses(Client client) {
        Vector<AddressRow> rows = new Vector<>();
        Gson gson = new Gson();
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select id, address from client_addresses where id_client = ? order by id");
            // client must be non-null; a client with no rows gives an empty Vector.
            statement.setInt(1, client.getId());
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    rows.add(new AddressRow(resultSet.getInt("id"),
                            gson.fromJson(resultSet.getString("address"), StructuredAddress.class)));
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, so callers need not declare SQLException; the
            // result set and the statement are closed before this runs.
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
