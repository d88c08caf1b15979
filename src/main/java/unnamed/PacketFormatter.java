package unnamed;

/** A packet as hex bytes for the log, e.g. "7E 04 01 04 FA FF". */
public final class PacketFormatter {

    private PacketFormatter() {
    }

    public static String format(short[] packet) {
        StringBuilder text = new StringBuilder();
        for (short value : packet) {
            // A space goes before every value but the first. Each value prints as uppercase hex,
            // at least two digits.
            text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", value));
        }
        return text.toString();
    }
}
