package unnamed;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;

/** The e-Factura service: its configuration, set by the efactura module, and the last status answer. */
public final class EFacturaService {

    private static final EFacturaService INSTANCE = new EFacturaService();

    /**
     * Null until the efactura module sets it. EFacturaStatusTask reads it without checking.
     */
    public EFacturaServiceConfiguration config;

    /** The last answer of the status URL, or null before the first one. */
    public volatile String lastStatus;

    private EFacturaService() {
    }

    public static EFacturaService getInstance() {
        return INSTANCE;
    }
}
