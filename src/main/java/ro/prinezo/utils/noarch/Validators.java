/*
 * Boolean checks for text input: non-blank text, text that parses as an int or a double, and a
 * fiscal code whose last digit matches a weighted check over the other digits.
 */
package ro.prinezo.utils.noarch;

/** Checks on values typed by users or read from files. */
public final class Validators {

    private Validators() {
    }

    public static boolean correctString(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean correctInteger(String value) {
        // A null value throws on trim and is caught together with the parse errors, so it yields
        // false.
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean correctDouble(String value) {
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A Romanian fiscal code (CUI/CIF), with or without the "RO" prefix, with its check digit. */
    public static boolean correctCUI(String value) {
        if (!correctString(value)) {
            return false;
        }
        String cui = value.trim().toUpperCase();
        if (cui.startsWith("RO")) {
            cui = cui.substring(2).trim();
        }
        // After the prefix is removed, only 2 to 10 digits pass. The last digit is the check
        // digit, and the rest are left-padded with zeros to nine.
        if (cui.length() < 2 || cui.length() > 10 || !cui.matches("\\d+")) {
            return false;
        }
        String key = "753217532";
        String body = cui.substring(0, cui.length() - 1);
        while (body.length() < 9) {
            body = "0" + body;
        }
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (body.charAt(i) - '0') * (key.charAt(i) - '0');
        }
        // Trace for "19": the body is 000000001, the sum is 1×2 = 2, and 20 % 11 = 9, which
        // matches the last digit 9, so the result is true. A result of 10 counts as 0.
        int control = sum * 10 % 11;
        if (control == 10) {
            control = 0;
        }
        return control == cui.charAt(cui.length() - 1) - '0';
    }
}
