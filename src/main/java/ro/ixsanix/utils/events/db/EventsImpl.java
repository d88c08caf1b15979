/*
 * Records timestamped events of type 0 and type 1 for each app_id in the events table, and derives
 * an app's state from the latest event of each type. isClosed and isOpen both fetch the two maxima
 * through findMaxDateType0 and findMaxDateType1 and compare them with compareTimestamps. Their
 * null checks decide the cases where one type has never been recorded. Statements are prepared
 * once in the constructor and rebound on each call.
 */
package ro.ixsanix.utils.events.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import unnamed.DbConnection;
import unnamed.Event;
import unnamed.PreparedStatementDao;

public class EventsImpl implements PreparedStatementDao {
    private PreparedStatement insertEventStatement;
    public PreparedStatement maxDateBeforeStatement;
    private PreparedStatement maxDateType0Statement;
    private PreparedStatement maxDateType1Statement;
    public PreparedStatement minDateType0Statement;
    public PreparedStatement selectEventsStatement;
    private DbConnection statementFactory;

    public EventsImpl(DbConnection statementFactory) {
        this.statementFactory = statementFactory;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        insertEventStatement = statementFactory.prepareStatement("insert into events ( date, type, app_id ) values ( ?, ?, ?)");
        maxDateType0Statement = statementFactory.prepareStatement("select max(date) from events where type = 0 and app_id = ?");
        maxDateType1Statement = statementFactory.prepareStatement("select max(date) from events where type = 1 and app_id = ?");
        PreparedStatement minDateType1AfterStatement = statementFactory.prepareStatement("select min(date) from events where type = 1 and date > ? and app_id = ?");
        maxDateBeforeStatement = statementFactory.prepareStatement("select max(date) from events where type = 0 and date < ? and app_id = ?");
        minDateType0Statement = statementFactory.prepareStatement("select min(date) from events where type = 0 and app_id = ?");
        selectEventsStatement = statementFactory.prepareStatement("select * from events where type = 0 and app_id = ? order by date");
    }

    /**
     * Insereaza un nou eveniment in baza de date
     */
    public final void insertEvent(Event event) throws SQLException {
        // event.date goes to the Timestamp constructor, which reads it as milliseconds since the
        // epoch.
        insertEventStatement.setTimestamp(1, new Timestamp(event.date));
        insertEventStatement.setInt(2, event.type);
        insertEventStatement.setInt(3, event.appId);
        insertEventStatement.execute();
    }

    private Timestamp findMaxDateType1(int idApp) throws SQLException {
        maxDateType1Statement.setInt(1, idApp);
        ResultSet resultSet = maxDateType1Statement.executeQuery();
        Timestamp maxDateType1 = null;
        // max over no matching rows still returns one row holding NULL, so for an app with no type
        // 1 events this yields null rather than skipping the branch.
        if (resultSet.next()) {
            maxDateType1 = resultSet.getTimestamp(1);
        }
        resultSet.close();
        return maxDateType1;
    }

    /**
     * Intoarce data evenimentului de tip 0 maxim
     */
    public final Timestamp findMaxDateType0(int idApp) {
        try {
            Timestamp timestamp;

            maxDateType0Statement.setInt(1, idApp);
            ResultSet resultSet = maxDateType0Statement.executeQuery();
            timestamp = null;
            if (resultSet.next()) {
                timestamp = resultSet.getTimestamp(1);
            }
            resultSet.close();
            return timestamp;
        } catch (Throwable throwable) {
            // The signature declares no checked exception, yet an SQLException from the query
            // escapes unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public final boolean isClosed(int idApp) throws SQLException {
        Timestamp maxType0Date = findMaxDateType0(idApp);
        Timestamp maxType1Date = findMaxDateType1(idApp);

        // With no type 0 event the app counts as closed, whatever type 1 holds.
        if (maxType0Date == null) {
            return true;
        }
        if (maxType1Date == null) {
            return false;
        }
        // The app is closed only when the latest type 1 is strictly later. A type 0 at 1000 ms and
        // a type 1 at 2000 ms give -1 and true, while equal timestamps give 0 and false.
        if (compareTimestamps(maxType0Date, maxType1Date) < 0) {
            return true;
        }
        return false;
    }

    public final boolean isOpen(int idApp) throws SQLException {
        Timestamp maxType0Date = findMaxDateType0(idApp);
        Timestamp maxType1Date = findMaxDateType1(idApp);
        // With no type 1 event the app counts as open, even when there is no type 0 event either.
        if (maxType1Date == null) {
            return true;
        }
        if (maxType0Date == null) {
            return false;
        }
        // The app is open when the latest type 0 is at or after the latest type 1. A type 0 at
        // 2000 ms against a type 1 at 1000 ms gives 1 and true, and equal timestamps also give
        // true.
        if (compareTimestamps(maxType0Date, maxType1Date) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Compare 2 time stamp. Null time stamps are smaller than a timestamp.
     */
    private static long compareTimestamps(Timestamp timestamp1, Timestamp timestamp2) {
        long compareResult;

        if (timestamp1 == null) {
            if (timestamp2 != null) {
                compareResult = -1;
            } else {
                compareResult = 0;
            }
        } else if (timestamp2 == null) {
            if (timestamp1 != null) {
                compareResult = 1;
            } else {
                compareResult = 0;
            }
        } else if (timestamp1.getTime() > timestamp2.getTime()) {
            compareResult = 1;
        } else if (timestamp1.getTime() < timestamp2.getTime()) {
            compareResult = -1;
        } else {
            compareResult = 0;
        }
        return compareResult;
    }

    /**
     * Rethrows any exception, including checked ones, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
