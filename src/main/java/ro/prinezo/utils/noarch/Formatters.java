/*
 * Shared SimpleDateFormat instances for three fixed patterns: a day-first date with minutes, a
 * year-first date and time with seconds, and a time of day with seconds.
 */
package ro.prinezo.utils.noarch;

import java.text.SimpleDateFormat;

/** Date formats shared by the screens and the exports. */
public final class Formatters {

    private Formatters() {
    }

    public static final SimpleDateFormat DATE_AND_TIME_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    public static final SimpleDateFormat DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat TIME_FORMAT_SECS = new SimpleDateFormat("HH:mm:ss");
}
