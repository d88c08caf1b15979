/*
 * Chooser dialog that lays out one button per payment type, four cells per row, and shows itself
 * from the constructor. Clicking a button stores that type in selected and disposes the dialog.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

public final class PaymentTypeDialog extends BaseDialog {
    /**
     * Stays null if the dialog is closed without clicking a button.
     */
    public PaymentType selected = null;

    public PaymentTypeDialog(Vector paymentTypes) {
        super("Alegeti tipul de plata");
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(10, 10, 10, 10);
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0.0d;
        c.weighty = 0.0d;
        // An empty label fills cell (0,0) and receives the initial focus request.
        JLabel focusLabel = new JLabel("");
        add(focusLabel, c);
        c.gridx++;
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        Iterator it = paymentTypes.iterator();
        while (it.hasNext()) {
            PaymentType paymentType = (PaymentType) it.next();
            JButton button = new JButton(new StringBuilder("<html><center>&nbsp;<br>").append(paymentType.label).append("<br>&nbsp;</center></html>").toString());
            button.addActionListener(new PaymentTypeButtonListener(this, paymentType));
            add(button, c);
            c.gridx++;
            // Wraps after column 3. Because the label holds cell 0 of row 0, five types fill
            // columns 1 to 3 of row 0 and columns 0 and 1 of row 1.
            if (c.gridx == 4) {
                c.gridx = 0;
                c.gridy++;
            }
        }
        pack();
        focusLabel.requestFocusInWindow();
        position(2.0, 2.0);
        setVisible(true);
    }
}
