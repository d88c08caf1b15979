/*
 * Click handler for one button of PaymentTypeDialog. It stores that button's payment type in the
 * dialog's selected field and then disposes the dialog, so the chosen type can still be read after
 * the window closes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaymentTypeButtonListener implements ActionListener {
    private PaymentType paymentType;
    private PaymentTypeDialog dialog;

    PaymentTypeButtonListener(final PaymentTypeDialog paymentTypeDialog, final PaymentType paymentType) {
        this.dialog = paymentTypeDialog;
        this.paymentType = paymentType;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.selected = this.paymentType;
        this.dialog.dispose();
    }
}
