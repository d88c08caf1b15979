package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/** The closed orders of one point of sale of a store, sent to SAP in one request. */
public class ErpSapByRpssExportBatch implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String pos;
    private String store;
    private UUID sessionId;
    /**
     * Created empty, so orders can be added through getOrders at once; the batch never holds a
     * null list.
     */
    private List<ErpSapByRpssExportOrder> orders = new ArrayList<>();

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
    }

    public List<ErpSapByRpssExportOrder> getOrders() {
        return orders;
    }
}
