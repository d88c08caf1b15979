package unnamed;

import java.sql.Timestamp;

/** A row of the tva table: a VAT rate as a fraction (0.19) and its cash-register code. */
public class TvaEntry {

    public int id;
    /**
     * A fraction, not a percent: 0.19 for 19%. VatRates matches it within 0.0001.
     */
    public double cota;
    public String casaMarcat;
    public Timestamp lastUpdated;

    public TvaEntry(int id, double cota, String casaMarcat) {
        this.id = id;
        this.cota = cota;
        this.casaMarcat = casaMarcat;
    }
}
