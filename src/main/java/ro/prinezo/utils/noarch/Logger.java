/*
 * Writes one line per call to the standard streams, made of a millisecond timestamp, the level,
 * the source's name and the message. Every public method passes its fixed level to log, and only
 * the calls that take a Throwable also print its stack trace.
 */
package ro.prinezo.utils.noarch;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Log lines on the standard streams: time, level, source, message. */
public final class Logger {

    private Logger() {
    }

    /**
     * A String source is printed as is and any other object by its class name, so callers can pass
     * this; null prints nothing before the colon.
     */
    private static String source(Object source) {
        if (source == null) {
            return "";
        }
        return source instanceof String ? (String) source : source.getClass().getName();
    }

    private static void log(String level, Object source, Object message, Throwable throwable) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + level + " "
                + source(source) + ": " + message;
        // ERROR and WARN lines go to standard error, and DEBUG and INFO lines go to standard
        // output.
        if ("ERROR".equals(level) || "WARN".equals(level)) {
            System.err.println(line);
        } else {
            System.out.println(line);
        }
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void logDebug(Object source, String message) {
        log("DEBUG", source, message, null);
    }

    public static void logDebugVerbose(Object source, String message) {
        log("DEBUG", source, message, null);
    }

    public static void logInfo(Object source, String message) {
        log("INFO", source, message, null);
    }

    public static void logWarning(Object source, String message) {
        log("WARN", source, message, null);
    }

    public static void logError(Object source, String message) {
        log("ERROR", source, message, null);
    }

    public static void logError(Object source, Throwable throwable) {
        // The throwable itself is the message, so its toString appears in the line before the
        // trace.
        log("ERROR", source, throwable, throwable);
    }

    public static void logError(Object source, String message, Throwable throwable) {
        log("ERROR", source, message, throwable);
    }

    public static void logException(Object source, Throwable throwable) {
        log("ERROR", source, throwable, throwable);
    }
}
