package unnamed;

/** Where a tyre hotel sheet stands: paid in full, or its tyres given back (return slip printed). */
public enum FisaStatus {
    /**
     * Names are stored as text in hotel_fise.status and read back with valueOf, so renaming a
     * constant breaks reading stored rows.
     */
    PLATITA_INTEGRAL, RESTITUIRE_PRINTED
}
