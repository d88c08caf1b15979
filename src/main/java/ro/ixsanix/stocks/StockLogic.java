package ro.ixsanix.stocks;

import unnamed.EventDispatcher2;

/** The stock logic and its dispatcher: 100 stock movement, 101 stock level. */
public final class StockLogic extends EventDispatcher2 {

    private static final StockLogic INSTANCE = new StockLogic();

    private StockLogic() {
    }

    public static StockLogic getInstance() {
        return INSTANCE;
    }
}
