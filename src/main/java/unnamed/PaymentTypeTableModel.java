/*
 * Read-only table model that turns each PaymentType in the row vector into eight columns: label,
 * ECR mapping, default flag, TipContabil name, promo name, and the comment, password and
 * payment-document flags. Columns 3 and 4 look up their names through the panel's sources on every
 * read. Cells are never editable, and setValueAt ignores any value it is given.
 */
package unnamed;

import java.util.Vector;

import ro.ixsanix.utils.plati.TipPlataPanel;

public final class PaymentTypeTableModel implements TableDataModel {
    private TipPlataPanel panel;

    @Override
    public final void setValueAt(Object value, int row, int column, Vector data) {
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public final Object getValueAt(int row, int column, Vector data) {
        PaymentType paymentType = (PaymentType) data.elementAt(row);
        switch (column) {
            case 0:
                return paymentType.label;
            case 1:
                return paymentType.ecrMapping;
            case 2:
                return paymentType.isDefault;
            case 3:
                // When the lookup finds nothing and returns null, the cell shows an empty string.
                TipContabil tipContabil = TipPlataPanel.getTipContabilSource(this.panel).getTipContabil(paymentType.idTipCont);
                if (tipContabil != null) {
                    return tipContabil.name;
                }
                return "";
            case 4:
                Promo promo = TipPlataPanel.getPaymentTypeCatalog(this.panel).getPromo(paymentType.idPromo);
                if (promo != null) {
                    return promo.getName();
                }
                return "";
            case 5:
                return paymentType.requestComment;
            case 6:
                return paymentType.requestPassword;
            case 7:
                return paymentType.documentDePlata;
            // Columns past 7 yield null; requirePOSPayment has no column.
            default:
                return null;
        }
    }

    public PaymentTypeTableModel(TipPlataPanel tipPlataPanel) {
        this.panel = tipPlataPanel;
    }
}
