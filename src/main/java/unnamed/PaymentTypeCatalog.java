/*
 * Supplies the payment type list, looks up a Promo by id and registers IntListener callbacks under
 * an integer code.
 */
package unnamed;

import java.util.Vector;

public interface PaymentTypeCatalog {
    Vector getPaymentTypes();

    Promo getPromo(int id);

    void addListener(IntListener listener, int code);
}
