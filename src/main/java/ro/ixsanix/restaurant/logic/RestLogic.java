package ro.ixsanix.restaurant.logic;

import unnamed.EventDispatcher2;

/** The restaurant's logic and its dispatcher; other dispatchers {@link #register} to reach its listeners. */
public final class RestLogic extends EventDispatcher2 {

    private static final RestLogic INSTANCE = new RestLogic();

    private RestLogic() {
    }

    public static RestLogic getInstance() {
        return INSTANCE;
    }

    /** Joins {@code dispatcher}'s notifications to this logic's listeners. */
    public void register(EventDispatcher2 dispatcher) {
        dispatcher.setForward(this);
    }

    /** The unexpired events published on {@code channel}, newest first: {date (Timestamp), payload}. */
    public java.util.Vector<Object[]> getPublishedEvents(String channel) {
        unnamed.TransactionManager transaction = unnamed.TransactionManager.getInstance();
        java.util.Vector<Object[]> events = new java.util.Vector<>();
        try {
            java.sql.PreparedStatement statement = transaction.getConnection().prepareStatement(
                    "select date, payload from channel_events where channel = ? and expires > now() order by id desc");
            statement.setString(1, channel);
            try (java.sql.ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    events.add(new Object[] {resultSet.getTimestamp("date"), resultSet.getString("payload")});
                }
            } finally {
                statement.close();
            }
            transaction.commit();
        } catch (java.sql.SQLException e) {
            ro.prinezo.utils.noarch.Logger.logException(this, e);
        } finally {
            transaction.close();
        }
        return events;
    }
}
