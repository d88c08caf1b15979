package unnamed;

import java.util.Vector;

/** Program-wide helpers. */
public final class Application {

    private Application() {
    }

    /** The pieces of {@code text} between separators; an empty or null text gives an empty Vector. */
    public static Vector<String> split(String text, char separator) {
        Vector<String> pieces = new Vector<>();
        if (text == null || text.isEmpty()) {
            return pieces;
        }
        int start = 0;
        for (int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start)) {
            pieces.add(text.substring(start, i));
            start = i + 1;
        }
        pieces.add(text.substring(start));
        return pieces;
    }

    /** Ends the program. */
    public static void shutdown() {
        System.exit(0);
    }
}
