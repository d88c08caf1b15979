package unnamed;

/** A movement of stock item {@code stockId}: a positive quantity enters the stock, a negative one leaves it. */
public class StockMovement {
    public int stockId;
    public double quantity;

    /**
     * A zero quantity still updates, commits and notifies listeners.
     */
    public StockMovement(int stockId, double quantity) {
        this.stockId = stockId;
        this.quantity = quantity;
    }
}
