/*
 * Holds the one DataManager, created when the class loads, whose stockService field callers set
 * and read.
 */
package unnamed;

/** The program's data services. */
public final class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    public StockService stockService;

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }
}
