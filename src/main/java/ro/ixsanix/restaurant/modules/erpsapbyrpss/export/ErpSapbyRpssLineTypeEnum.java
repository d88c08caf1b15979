package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

/** A sale line sold (SALE) or given back (RETOUR). */
public enum ErpSapbyRpssLineTypeEnum {
    /**
     * SALE for sold lines, RETOUR for lines given back.
     */
    SALE, RETOUR
}
