package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.utils.noarch.Logger;

/**
 * Applies stock movements to the quantities of the stock items (table stocks), each committed on its own; each
 * applied movement is then notified to the stock logic's movement listeners (code 100).
 */
public class StockService {

    public void apply(StockMovement movement) throws SQLException {
        TransactionManager transactions = TransactionManager.getInstance();
        try (PreparedStatement statement = transactions.getConnection().prepareStatement(
                "update stocks set quantity = coalesce(quantity, 0) + ? where id = ?")) {
            statement.setDouble(1, movement.quantity);
            statement.setInt(2, movement.stockId);
            // No matching stock item: nothing is committed or notified, only a warning is logged.
            if (statement.executeUpdate() == 0) {
                Logger.logWarning(this, "No stock item " + movement.stockId + "; movement of " + movement.quantity + " not applied");
                return;
            }
            transactions.commit();
        } catch (SQLException e) {
            // The thread's transaction is rolled back before the error goes on.
            transactions.rollback();
            throw e;
        }
        // Listeners hear only of committed movements.
        StockLogic.getInstance().notifyObjectListeners(100, movement);
    }

    /** A sale of {@code quantity} units of product {@code productId}: they leave the product's stock item. */
    public void sell(int productId, double quantity) throws SQLException {
        int stockId = StockLogic.getInstance().getStockItemId(productId);
        if (stockId == -1) {
            Logger.logWarning(this, "Product " + productId + " has no stock item; sale of " + quantity + " not applied");
            return;
        }
        // A sale of 2 becomes a movement of -2.
        apply(new StockMovement(stockId, -quantity));
    }
}
