package unnamed;

import java.sql.Timestamp;

/** Date and time helpers. */
public final class DateUtils {

    private DateUtils() {
    }

    /** 1970-01-01 00:00 UTC, earlier than every recorded time. */
    public static Timestamp epochTimestamp() {
        return new Timestamp(0);
    }
}
