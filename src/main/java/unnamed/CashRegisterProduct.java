package unnamed;

import java.util.Locale;

/** A product as the online cash register takes it: one record of its fields. */
public class CashRegisterProduct {

    public final String barcode;
    public final String name;
    public final String stock;
    public final String quantity;
    public final String department;
    public final String group;
    public final String vatCode;
    public final double price;
    /**
     * Not part of the sent record.
     */
    public int productId;

    public CashRegisterProduct(String barcode, String name, String stock, String quantity, String department, String group,
            String vatCode, double price) {
        this.barcode = barcode;
        this.name = name;
        this.stock = stock;
        this.quantity = quantity;
        this.department = department;
        this.group = group;
        this.vatCode = vatCode;
        this.price = price;
    }

    /** The record sent to the cash register: the fields separated by ';', ended by CR LF. */
    public String toRecord() {
        // Fields go in as they are, so none may hold ';' or a line break, and a null prints as
        // "null". A price of 12.5 gives "12.50" with a dot.
        return barcode + ";" + name + ";" + stock + ";" + quantity + ";" + department + ";" + group + ";" + vatCode
                + ";" + String.format(Locale.ROOT, "%.2f", price) + "\r\n";
    }
}
