package unnamed;

/** Makes the stock service. */
public final class StockServiceFactory {

    private StockServiceFactory() {
    }

    public static StockService create() {
        // A new service each call; it holds no state.
        return new StockService();
    }
}
