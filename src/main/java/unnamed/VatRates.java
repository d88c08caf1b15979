package unnamed;

import java.sql.SQLException;

import ro.ixsanix.utils.db.TvaDao;

/** The VAT rates of the tva table. */
public final class VatRates {

    private static final VatRates INSTANCE = new VatRates();

    private VatRates() {
    }

    public static VatRates getInstance() {
        return INSTANCE;
    }

    /** The rate whose cota is {@code fraction} (0.19), or null. */
    public TvaEntry rateFor(double fraction) throws SQLException {
        // A window of ±0.0001, because a double read back may not equal 0.19 exactly: 0.19
        // searches 0.1899 to 0.1901.
        return TransactionManager.getInstance().getDao(TvaDao.class).findByCotaRange(fraction - 1e-4, fraction + 1e-4);
    }
}
