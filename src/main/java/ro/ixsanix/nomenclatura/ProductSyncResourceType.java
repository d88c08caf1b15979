package ro.ixsanix.nomenclatura;

/** The kinds of records whose ids are mapped to an outside system's ids. */
public enum ProductSyncResourceType {
    /**
     * PRODUCT maps Product ids; CATEGORY maps category ids.
     */
    PRODUCT, CATEGORY
}
