/*
 * A serializable container for one closed order. Its close date, UUID, order id and fiscal code
 * are set through setters. Totals, sale lines and payments have no setters: they start as an empty
 * object and empty lists, and callers fill them through the getters, which return the live
 * objects. Adding to a returned list therefore changes this order.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/** One closed order sent to SAP: its totals, sale lines and payments. */
public class ErpSapByRpssExportOrder implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private Date closeDate;
    private UUID orderUUID;
    private int deverOrderId;
    private String cui;
    /**
     * Created with the order, so getOrderTotals never returns null.
     */
    private ErpSapByRpssExportOrderTotal orderTotals = new ErpSapByRpssExportOrderTotal();
    private List<ErpSapByRpssExportSaleItem> saleItems = new ArrayList<>();
    private List<ErpSapByRpssExportPayment> payments = new ArrayList<>();

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public void setOrderUUID(UUID orderUUID) {
        this.orderUUID = orderUUID;
    }

    public void setDeverOrderId(int deverOrderId) {
        this.deverOrderId = deverOrderId;
    }

    public void setCui(String cui) {
        this.cui = cui;
    }

    public ErpSapByRpssExportOrderTotal getOrderTotals() {
        return orderTotals;
    }

    public List<ErpSapByRpssExportSaleItem> getSaleItems() {
        return saleItems;
    }

    public List<ErpSapByRpssExportPayment> getPayments() {
        return payments;
    }
}
