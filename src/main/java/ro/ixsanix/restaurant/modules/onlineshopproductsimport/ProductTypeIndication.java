package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

/** What kind of product an imported product is. */
public enum ProductTypeIndication {
    /**
     * Declaration order fixes each constant's ordinal; reordering changes ordinal() and compareTo.
     */
    MARFA, PRODUS_FINIT, SERVICIU
}
