package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/** Publishes events on named channels (table channel_events), in the calling thread's transaction. */
public final class EventPublisher {

    private static final EventPublisher INSTANCE = new EventPublisher();

    private EventPublisher() {
    }

    public static EventPublisher getInstance() {
        return INSTANCE;
    }

    /** Keeps {@code payload} on {@code channel} until {@code expiresMillis}. */
    public void publish(String channel, String payload, long expiresMillis) throws SQLException {
        // Nothing is committed here: the row becomes visible when the caller's transaction
        // commits. The finally block closes the statement even when the insert fails.
        PreparedStatement statement = TransactionManager.getInstance().getConnection()
                .prepareStatement("insert into channel_events (channel, payload, expires) values (?, ?, ?)");
        try {
            statement.setString(1, channel);
            statement.setString(2, payload);
            statement.setTimestamp(3, new Timestamp(expiresMillis));
            statement.executeUpdate();
        } finally {
            statement.close();
        }
    }
}
