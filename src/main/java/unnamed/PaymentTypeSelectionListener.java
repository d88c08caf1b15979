/*
 * Callback that receives the payment type the user selected.
 */
package unnamed;

public interface PaymentTypeSelectionListener {
    void onSelected(PaymentType paymentType);
}
