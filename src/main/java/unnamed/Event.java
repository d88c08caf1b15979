package unnamed;

/** A row of the events table: type 0 opens the application, type 1 closes it; date in epoch milliseconds. */
public class Event {

    public long date;
    /**
     * 0 opens and 1 closes; other values are not named here.
     */
    public int type;
    public int appId;
}
