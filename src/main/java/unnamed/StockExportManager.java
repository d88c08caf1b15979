package unnamed;

/** The current-stock export's start. */
public final class StockExportManager {

    /**
     * Static use only; the private constructor keeps it from being made.
     */
    private StockExportManager() {
    }

    /** Nothing to prepare: each pass of {@link StockExportTask} reads the stock anew. */
    public static void init() {
    }
}
