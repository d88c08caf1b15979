package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/** One database connection (autocommit off) and the DAOs prepared on it. */
public class DbConnection {

    public final Connection connection;
    /**
     * Holds one DAO per class on this connection. A plain HashMap, so it is for one thread at a
     * time.
     */
    final Map<Class, Object> daos = new HashMap<>();

    public DbConnection(Connection connection) {
        this.connection = connection;
    }

    /** Prepares {@code sql} on this connection; a failure is thrown unchecked. */
    public PreparedStatement prepareStatement(String sql) {
        try {
            return connection.prepareStatement(sql);
        } catch (SQLException e) {
            // Unchecked so that callers need no throws clause; the SQL is kept in the message.
            throw new IllegalStateException("Cannot prepare: " + sql, e);
        }
    }
}
