/*
 * Mutable holder for one payment entry: amount, amount before change, ECR mapping, type name, note
 * and quantity, all public and all set by the constructor. toString labels the type name, mapping
 * and both amounts, and leaves out id, note and quantity.
 */
package unnamed;

public final class PaymentRecord {
    public int id;
    public double amount;
    public double amountBeforeChange;
    public String ecrMapping;
    public String paymentTypeName;
    public String note;
    /**
     * The zero initializer never survives, since the only constructor overwrites it.
     */
    public int quantity = 0;

    public PaymentRecord(int id, double amount, String ecrMapping, String paymentTypeName, String note, int quantity, double amountBeforeChange) {
        this.id = id;
        this.amount = amount;
        this.amountBeforeChange = amountBeforeChange;
        this.ecrMapping = ecrMapping;
        this.paymentTypeName = paymentTypeName;
        this.note = note;
        this.quantity = quantity;
    }

    public final String toString() {
        return new StringBuilder("nume tip plata : ").append(this.paymentTypeName).append(" ecrMapping : ").append(this.ecrMapping).append(" suma : ").append(this.amount).append(" sumaInainteRest : ").append(this.amountBeforeChange).toString();
    }
}
