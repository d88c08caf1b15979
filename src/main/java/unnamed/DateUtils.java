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

    public static final long minuteMillis = 60000L;

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /** The time between two instants (milliseconds), in days, else hours, else minutes: "12 zile". */
    public static String describeInterval(long from, long to) {
        // Argument order does not matter and every unit is truncated: 90 minutes gives "1 ore",
        // and 2880 minutes gives "2 zile".
        long minutes = Math.abs(from - to) / minuteMillis;
        if (minutes >= 60L * 24L) {
            return minutes / (60L * 24L) + " zile";
        }
        return minutes >= 60L ? minutes / 60L + " ore" : minutes + " minute";
    }
}
