/*
 * Keeps closed orders and, for each OrderKind, the time up to which that kind was exported, all
 * through the connection TransactionManager gives at call time. lastExportTime gives the mark that
 * findSince reads from, and markExported moves the mark. Nothing here commits or rolls back.
 */
package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/** Closed orders, and the time up to which each kind was exported; on this thread's transaction. */
public final class OrderStore {

    private static final OrderStore INSTANCE = new OrderStore();

    private OrderStore() {
    }

    public static OrderStore getInstance() {
        return INSTANCE;
    }

    /** The orders closed after {@code since}. */
    public List<OrderRecord> findSince(OrderKind kind, Timestamp since) throws SQLException {
        List<OrderRecord> orders = new ArrayList<>();
        try (PreparedStatement statement = connection().prepareStatement(
                "select id, stop_time from orders where stop_time > ? order by stop_time")) {
            statement.setTimestamp(1, since);
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    orders.add(new OrderRecord(rows.getTimestamp("stop_time"), rows.getInt("id")));
                }
            }
        }
        return orders;
    }

    /** The time up to which {@code kind} was exported; the epoch when never. */
    public Timestamp lastExportTime(OrderKind kind) throws SQLException {
        try (PreparedStatement statement = connection().prepareStatement(
                "select last_time from export_marks where kind = ?")) {
            statement.setString(1, kind.name());
            try (ResultSet rows = statement.executeQuery()) {
                // With no row for the kind, the epoch comes back, so findSince then returns every
                // order closed after it.
                return rows.next() ? rows.getTimestamp(1) : DateUtils.epochTimestamp();
            }
        }
    }

    /**
     * Upsert on kind: the first call inserts the row and later calls overwrite last_time, so each
     * kind keeps one mark; the time is stored as given, even when it is older than the current
     * mark.
     */
    public void markExported(OrderKind kind, Timestamp time) throws SQLException {
        try (PreparedStatement statement = connection().prepareStatement(
                "insert into export_marks (kind, last_time) values (?, ?) "
                        + "on conflict (kind) do update set last_time = excluded.last_time")) {
            statement.setString(1, kind.name());
            statement.setTimestamp(2, time);
            statement.executeUpdate();
        }
    }

    /**
     * The connection is fetched on each call rather than held, so every statement runs on whatever
     * connection TransactionManager gives at that moment.
     */
    private static Connection connection() {
        return TransactionManager.getInstance().getConnection().connection;
    }
}
