package unnamed;

import ro.ixsanix.stocks.StockLogic;

/**
 * Code 6 of RestLogic: the stock levels changed as a whole (an inventory was taken); the stock logic's level
 * listeners (code 101) are told.
 */
public class StockListener implements IntListener {

    @Override
    public void refresh() {
        // No object: no single movement, all levels may have changed.
        StockLogic.getInstance().notifyObjectListeners(101, null);
    }
}
