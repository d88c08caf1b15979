/*
 * A serializable value holder for one exported sale line: its position, SAP material code, name,
 * lot, quantity and unit, line type, VAT quota, applied promotion name, and the price, value and
 * discount amounts with VAT. Setters store values exactly as given, with no checks and no derived
 * fields, so callers must keep the amounts consistent with each other. Unset numbers read as 0.0
 * and unset references as null, except the lot.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssUnit;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssExportSaleItem implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    private String sapMaterialCode;

    public String getSapMaterialCode() {
        return sapMaterialCode;
    }

    public void setSapMaterialCode(final String value) {
        sapMaterialCode = value;
    }

    private String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(final String value) {
        productName = value;
    }

    /**
     * Starts as an empty string rather than null, so a line whose lot is never set still reads as
     * "".
     */
    private String lot = "";

    public String getLot() {
        return lot;
    }

    public void setLot(final String value) {
        lot = value;
    }

    private double qty;

    public double getQty() {
        return qty;
    }

    public void setQty(final double value) {
        qty = value;
    }

    /**
     * Unit value carried unchanged into the export line.
     */
    private ErpSapByRpssUnit sapUnitCode;

    public ErpSapByRpssUnit getSapUnitCode() {
        return sapUnitCode;
    }

    public void setSapUnitCode(final ErpSapByRpssUnit value) {
        sapUnitCode = value;
    }

    private ErpSapbyRpssLineTypeEnum lineType;

    public ErpSapbyRpssLineTypeEnum getLineType() {
        return lineType;
    }

    public void setLineType(final ErpSapbyRpssLineTypeEnum value) {
        this.lineType = value;
    }

    /**
     * The original and discounted per-unit prices, line values and the discount below are five
     * separate fields; none is computed from the others here, so each must be set by the caller.
     */
    private double originalPricePerUnitWithVAT;

    public double getOriginalPricePerUnitWithVAT() {
        return originalPricePerUnitWithVAT;
    }

    public void setOriginalPricePerUnitWithVAT(final double value) {
        originalPricePerUnitWithVAT = value;
    }

    private double originalValueWithVAT;

    public double getOriginalValueWithVAT() {
        return originalValueWithVAT;
    }

    public void setOriginalValueWithVAT(final double value) {
        this.originalValueWithVAT = value;
    }

    private double discountedPricePerUnitWithVAT;

    public double getDiscountedPricePerUnitWithVAT() {
        return discountedPricePerUnitWithVAT;
    }

    public void setDiscountedPricePerUnitWithVAT(final double value) {
        this.discountedPricePerUnitWithVAT = value;
    }

    private double discountedValueWithVAT;

    public double getDiscountedValueWithVAT() {
        return discountedValueWithVAT;
    }

    public void setDiscountedValueWithVAT(final double value) {
        this.discountedValueWithVAT = value;
    }

    private double discountWithVAT;

    public double getDiscountWithVAT() {
        return discountWithVAT;
    }

    public void setDiscountWithVAT(final double value) {
        this.discountWithVAT = value;
    }

    /**
     * VAT quota is kept as text, stored exactly as given with no format check.
     */
    private String vatQuota;
    /**
     * Null unless a promotion name is set.
     */
    private String appliedPromotionName;

    public String getAppliedPromotionName() {
        return appliedPromotionName;
    }

    public void setAppliedPromotionName(String appliedPromotionName) {
        this.appliedPromotionName = appliedPromotionName;
    }

    public String getVatQuota() {
        return vatQuota;
    }

    public void setVatQuota(String vatQuota) {
        this.vatQuota = vatQuota;
    }
}
