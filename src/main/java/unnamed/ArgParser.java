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
        if (args == null) {
            return defaultValue;
        }
        for (int i = 0; i < args.length; i++) {
            if (name.equals(args[i]) && i + 1 < args.length) {
                return args[i + 1];
            }
            if (args[i] != null && args[i].startsWith(name + "=")) {
                return args[i].substring(name.length() + 1);
            }
        }
        return defaultValue;
    }

    /** A number as typed back into a field: no trailing zeros, a dot for decimals (205, 15.5). */
    public static String formatNumber(double value) {
        return new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT))
                .format(value);
    }
}
