package unnamed;

/**
 * One payment line on a receipt; amountBeforeChange holds the sum before any change was taken off.
 */
public final class PaymentRecord {
    public int id;
    public double amount;
    public double amountBeforeChange;
    public String ecrMapping;
    public String paymentTypeName;
    public String note;
    public int quantity = 0;

    public PaymentRecord(int i, double d, String str, String str2, String str3, int i2, double d2) {
        this.id = i;
        this.amount = d;
        this.amountBeforeChange = d2;
        this.ecrMapping = str;
        this.paymentTypeName = str2;
        this.note = str3;
        this.quantity = i2;
    }

    /**
     * Text for logs, with Romanian labels; the note and quantity are left out.
     */
    public final String toString() {
        return new StringBuilder("nume tip plata : ").append(this.paymentTypeName).append(" ecrMapping : ").append(this.ecrMapping).append(" suma : ").append(this.amount).append(" sumaInainteRest : ").append(this.amountBeforeChange).toString();
    }
}
