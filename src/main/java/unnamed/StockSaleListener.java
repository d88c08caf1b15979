package unnamed;

import java.sql.SQLException;

import ro.prinezo.utils.noarch.Logger;

/** A sale (code 105 of RestLogic, an {@link OrderItem}): its quantity leaves the product's stock. */
public class StockSaleListener implements ObjectListener {

    @Override
    public void handleObject(Object object) {
        // Any other type throws ClassCastException; an SQL error is only logged, leaving the stock
        // unchanged.
        OrderItem item = (OrderItem) object;
        try {
            DataManager.getInstance().stockService.sell(item.productId, item.quantity);
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
    }
}
