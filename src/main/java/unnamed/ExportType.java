package unnamed;

/** A memshare export channel (a name in -exportchannels) and the event code of {@link EventDispatcher} it exports. */
public enum ExportType {
    /**
     * eventType is the code ExportListener is registered under on EventDispatcher.
     */
    SALES("sales", 105),
    MOVEMENTS("movements", 104);

    public final String channel;
    public final int eventType;

    ExportType(String channel, int eventType) {
        this.channel = channel;
        this.eventType = eventType;
    }

    /** The channel named {@code name}, or null when there is none. */
    public static ExportType forName(String name) {
        for (ExportType type : values()) {
            // An exact, case-sensitive match; a null name finds nothing and gives null.
            if (type.channel.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
