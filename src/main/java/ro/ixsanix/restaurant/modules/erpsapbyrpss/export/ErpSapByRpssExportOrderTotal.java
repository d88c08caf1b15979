/*
 * Accumulates order totals from VAT-inclusive line values: a running total with VAT, a running
 * total without VAT, and the VAT amount summed per rate. Every value is rounded with
 * MathUtils.round to two places at each step, so the totals are sums of rounded parts, not rounded
 * sums.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.MathUtils;

public class ErpSapByRpssExportOrderTotal
        implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private double vatIncludedTotal;

    public double getVatIncludedTotal() {
        return this.vatIncludedTotal;
    }

    private double vatExclusiveTotal;

    public double getVatExclusiveTotal() {
        return this.vatExclusiveTotal;
    }

    private Map<String, Double> vatValue;

    public ErpSapByRpssExportOrderTotal() {
        this.vatValue = new HashMap<>();
    }

    /**
     * Net value is gross divided by (1 + rate/100); VAT is gross minus net, e.g. rate 19 and
     * 119.00 give 100.00 net and 19.00 VAT, and rate 9 and 10.00 give 9.17 net and 0.83 VAT. A
     * rate of 0 gives zero VAT.
     */
    public void addValue(final int rate, final double valueWithVAT) {
        final double valueWithoutVAT = MathUtils.round(valueWithVAT / (1. + rate / 100.), 2);
        final double valueVAT = MathUtils.round(valueWithVAT - valueWithoutVAT, 2);
        this.vatIncludedTotal = MathUtils.round(this.vatIncludedTotal + valueWithVAT, 2);
        this.vatExclusiveTotal = MathUtils.round(this.vatExclusiveTotal + valueWithoutVAT, 2);
        // Rates are keyed by their decimal text, so 19 and 9 fill separate entries, and repeated
        // calls with the same rate add to one entry.
        final String rateKey = String.valueOf(rate);
        final Double oldValue = this.vatValue.getOrDefault(rateKey, 0.d);
        final Double newValue = MathUtils.round(oldValue + valueVAT, 2);
        this.vatValue.put(rateKey, newValue);
    }
}
