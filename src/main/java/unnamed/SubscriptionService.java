package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;

/**
 * The clients' subscriptions by card (table subscriptions) and their contract types (table contract_types), read
 * and charged in the calling thread's transaction. A subscription's entries_left (null: unlimited) cannot go below
 * 0, so charging an exhausted one fails.
 */
public final class SubscriptionService {

    private static final SubscriptionService INSTANCE = new SubscriptionService();

    private SubscriptionService() {
    }

    public static SubscriptionService getInstance() {
        return INSTANCE;
    }

    /** The card's subscriptions, in the order they were made. */
    public Vector<Subscription> findSubscriptions(String card) {
        Vector<Subscription> subscriptions = new Vector<>();
        try {
            // Runs on the thread's transaction; the statement is closed below, the connection left
            // open.
            PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(
                    "select id, id_client, name, status, id_contract_type, expiry_date from subscriptions"
                            + " where card = ? order by id");
            statement.setString(1, card);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    Subscription subscription = new Subscription();
                    subscription.sequence = resultSet.getInt("id");
                    subscription.clientId = resultSet.getInt("id_client");
                    subscription.name = resultSet.getString("name");
                    subscription.status = resultSet.getInt("status");
                    subscription.contractTypeId = resultSet.getInt("id_contract_type");
                    subscription.expiryDate = resultSet.getTimestamp("expiry_date");
                    subscription.updateStatus();
                    subscriptions.add(subscription);
                }
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            // SQL failures become an unchecked IllegalStateException, so callers need not declare
            // them.
            throw new IllegalStateException(e);
        }
        return subscriptions;
    }

    /** The contract type with that id, or null. */
    public ContractType findContractType(int id) {
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select name from contract_types where id = ?");
            statement.setInt(1, id);
            try (ResultSet resultSet = statement.executeQuery()) {
                // Only the name is read; null when no row has that id.
                return resultSet.next() ? new ContractType(resultSet.getString("name")) : null;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the client in on the subscription: unless the last check-in is within {@code checkinSeconds} (the same
     * entry read again), records the check-in (notes: the card) and, when {@code deductOnEntry}, takes one entry
     * off the subscription. Gives the validity text, e.g. "pana la 31.01.2026 00:00, 30 zile, 9 intrari".
     */
    public String validityInfo(Subscription subscription, Client client, Timestamp lastCheckin, int checkinSeconds,
            String card, boolean deductOnEntry) throws SQLException {
        DbConnection connection = TransactionManager.getInstance().getConnection();
        // lastCheckin must not be null. A read again within checkinSeconds records and deducts
        // nothing: with 60, a second read 30 s later only reports. 1000L keeps the product long;
        // 3,000,000 s in milliseconds would overflow int.
        if (DateUtils.nowMillis() - lastCheckin.getTime() >= checkinSeconds * 1000L) {
            CheckinService.getInstance().recordByCode(client.getId(), card);
            if (deductOnEntry) {
                PreparedStatement update = connection.prepareStatement(
                        "update subscriptions set entries_left = entries_left - 1 where id = ? and entries_left is not null");
                try {
                    update.setInt(1, subscription.sequence);
                    update.executeUpdate();
                } finally {
                    update.close();
                }
            }
        }
        // expiryDate must not be null; both the date and the interval come from it.
        String info = "pana la " + Formatters.DATE_AND_TIME_FORMAT.format(subscription.expiryDate) + ", "
                + DateUtils.describeInterval(subscription.expiryDate.getTime(), DateUtils.nowMillis());
        // Read back after the update, so the count already excludes this entry.
        PreparedStatement select = connection.prepareStatement("select entries_left from subscriptions where id = ?");
        select.setInt(1, subscription.sequence);
        try (ResultSet resultSet = select.executeQuery()) {
            // Unlimited subscriptions get no entry count in the text.
            if (resultSet.next() && resultSet.getObject(1) != null) {
                info += ", " + resultSet.getInt(1) + " intrari";
            }
        } finally {
            select.close();
        }
        return info;
    }
}
