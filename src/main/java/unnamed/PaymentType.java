/*
 * Serializable set of settings for one payment type: label, ECR mapping, default flag, TipContabil
 * and promo ids, and four yes/no options. Equality and hashing use only id and label, so two
 * instances that differ only in flags are equal. toString returns the label.
 */
package unnamed;

import java.io.Serializable;

public class PaymentType implements Serializable {
    public int id;
    public String label;
    public String ecrMapping;
    public boolean isDefault;
    public boolean requestComment;
    public boolean requestPassword;
    public boolean documentDePlata;
    public boolean requirePOSPayment;
    public int idTipCont;
    public int idPromo;
    /**
     * A fixed serialVersionUID keeps Java serialization from computing a new one when the class
     * changes.
     */
    public static final long serialVersionUID = 518657327034959626L;

    public PaymentType(final int id, final String label, final String ecrMapping, final boolean isDefault, final int idTipCont, final int idPromo, final boolean requestComment, final boolean requestPassword, final boolean documentDePlata, final boolean requirePOSPayment) {
        this.id = id;
        this.label = label;
        this.ecrMapping = ecrMapping;
        this.isDefault = isDefault;
        this.idTipCont = idTipCont;
        this.idPromo = idPromo;
        this.requestComment = requestComment;
        this.requestPassword = requestPassword;
        this.documentDePlata = documentDePlata;
        this.requirePOSPayment = requirePOSPayment;
    }

    @Override
    public String toString() {
        return this.label;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance is never equal to a plain PaymentType.
        if (o != null && this.getClass() == o.getClass()) {
            final PaymentType paymentType = (PaymentType)o;
            if (this.id != paymentType.id) {
                return false;
            }
            // Labels compare null-safely: two null labels match, but a null label never matches a
            // non-null one.
            if (this.label != null) {
                if (this.label.equals(paymentType.label)) {
                    return true;
                }
            }
            else if (paymentType.label == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        if (this.label != null) {
            hashCode = this.label.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Mixes the id and the label hash, consistent with equals; for example, id 2 with a null
        // label gives 2*31+0 = 62.
        return this.id * 31 + hashCode;
    }

    public PaymentType() {
    }
}
