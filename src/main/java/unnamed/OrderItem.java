package unnamed;

/** One line of an order; prices include VAT, vatRate is a fraction (0.19), discountRate is the discount per unit. */
public class OrderItem {
    public int productId;
    public double quantity;
    public double unitPrice;
    public double discountedUnitPrice;
    public double discountRate;
    public double vatRate;
    public String lot;

    /** The line's value with VAT, after the discount. */
    public double totalValue() {
        // Example: 2 units at a discounted price of 9.50 give 19.00, VAT included.
        return discountedUnitPrice * quantity;
    }
}
