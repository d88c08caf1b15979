/*
 * Holds one exported payment as a payment type code and an amount, each set through its own
 * setter. The class has no getters.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/** One payment of an exported order: its payment type and amount. */
public class ErpSapByRpssExportPayment implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String paymentTypeCode;
    private double value;

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
