package unnamed;

import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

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

    /** The licence server answered for another installation or session. */
    public static void reportMismatch() {
        Logger.logError(Application.class.getName(), "Licence server answer does not match this installation");
        Notifier.showMessage(DialogTitles.title, "Raspunsul serverului de licente nu corespunde acestei instalari",
                null);
    }

    /** {@code text} cut or padded with {@code pad} to {@code width} characters; padded on the left when asked. */
    public static String fit(int width, String text, char pad, boolean padLeft) {
        if (text.length() >= width) {
            return text.substring(0, width);
        }
        String padding = String.valueOf(pad).repeat(width - text.length());
        return padLeft ? padding + text : text + padding;
    }

    /** {@code values} as one JSON object of its keys and values, e.g. {"s":"4","t":"..."}. */
    public static String encode(java.util.Hashtable values) {
        return new com.google.gson.Gson().toJson(values);
    }
}
