/*
 * Supplies the payment types as a typed list.
 */
package unnamed;

import java.util.List;

public interface PaymentTypeListSource {
    List<PaymentType> getPaymentTypes();
}
