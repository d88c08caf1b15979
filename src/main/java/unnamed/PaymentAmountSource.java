/*
 * Source of a payment amount that reports its validity and which payment types it accepts.
 */
package unnamed;

public interface PaymentAmountSource {
    boolean isValid();

    double getAmount();

    boolean accepts(PaymentType paymentType);
}
