package unnamed;

/** Reads the launcher's argument array {"-name", "value", ...}; "-name=value" is accepted too. */
public final class ArgParser {

    private ArgParser() {
    }

    /** The value after {@code name}, or null when absent. */
    public static String getArg(String name, String[] args) {
        return getArg(name, args, null);
    }

    public static String getArg(String name, String[] args, String defaultValue) {
        // A null array gives the default.
        if (args == null) {
            return defaultValue;
        }
        // The first match in array order wins.
        for (int i = 0; i < args.length; i++) {
            // A name in last place has no value, so the search goes on.
            if (name.equals(args[i]) && i + 1 < args.length) {
                return args[i + 1];
            }
            // The text before = must equal the name exactly, so "-p" does not take "-port=80".
            if (args[i] != null && args[i].startsWith(name + "=")) {
                return args[i].substring(name.length() + 1);
            }
        }
        return defaultValue;
    }

    /** Parses the XML file {@code fileName} with {@code handler}. */
    public static void parse(org.xml.sax.helpers.DefaultHandler handler, String fileName)
            throws org.xml.sax.SAXException, java.io.IOException {
        try {
            // Uses the default factory, which is neither namespace-aware nor validating.
            javax.xml.parsers.SAXParserFactory.newInstance().newSAXParser().parse(new java.io.File(fileName), handler);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            // Configuration errors come out as SAXException, so callers handle one exception type.
            throw new org.xml.sax.SAXException(e);
        }
    }

    /** A number as typed back into a field: no trailing zeros, a dot for decimals (205, 15.5). */
    public static String formatNumber(double value) {
        // Locale.ROOT keeps a dot whatever the default locale; "0.##" rounds to two decimals, so
        // 1.234 gives "1.23".
        return new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT))
                .format(value);
    }

    /** {@code value} as JSON, dates in {@code datePattern}. */
    public static String toJson(Object value, String datePattern) {
        return new com.google.gson.GsonBuilder().setDateFormat(datePattern).create().toJson(value);
    }

    /** The column classes of a report table of {@code count} text columns. */
    public static Class[] columnClasses(int count) {
        Class[] classes = new Class[count];
        java.util.Arrays.fill(classes, String.class);
        return classes;
    }
}
