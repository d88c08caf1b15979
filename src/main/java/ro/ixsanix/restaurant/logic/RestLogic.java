package ro.ixsanix.restaurant.logic;

import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.utils.plati.db.TipPlataDao;
import ro.prinezo.utils.noarch.Logger;
import unnamed.DatabaseManager;
import unnamed.EventDispatcher2;
import unnamed.PaymentTypeCatalog;
import unnamed.Promo;
import unnamed.TipContabil;
import unnamed.TipContabilSource;

/** The restaurant's logic and its dispatcher; other dispatchers {@link #register} to reach its listeners. */
public final class RestLogic extends EventDispatcher2 implements PaymentTypeCatalog, TipContabilSource {

    private static final RestLogic INSTANCE = new RestLogic();

    private RestLogic() {
    }

    public static RestLogic getInstance() {
        return INSTANCE;
    }

    /** Joins {@code dispatcher}'s notifications to this logic's listeners. */
    public void register(EventDispatcher2 dispatcher) {
        dispatcher.setForward(this);
    }

    /** Event code told when the payment types change. */
    public static final int PAYMENT_TYPES_CHANGED = 13;

    private Vector promos = new Vector();
    private Vector tipuriContabile = new Vector();

    /** The payment types, read from the database with the promotions and accounting types they may name. */
    @Override
    public Vector getPaymentTypes() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        try {
            TipPlataDao dao = databaseManager.getTipPlataDao();
            promos = dao.findPromos();
            tipuriContabile = dao.findTipuriContabile();
            return dao.findAll();
        } catch (SQLException e) {
            Logger.logException(this, e);
            return new Vector();
        } finally {
            databaseManager.transaction.releaseConnection();
        }
    }

    /** The promotions read with the last {@link #getPaymentTypes()}. */
    public Vector getPromos() {
        return promos;
    }

    @Override
    public Promo getPromo(int id) {
        for (Object promo : promos) {
            if (((Promo) promo).id == id) {
                return (Promo) promo;
            }
        }
        return null;
    }

    /** The accounting types read with the last {@link #getPaymentTypes()}. */
    @Override
    public Vector getTipContabilItems() {
        return tipuriContabile;
    }

    @Override
    public TipContabil getTipContabil(int id) {
        for (Object tipContabil : tipuriContabile) {
            if (((TipContabil) tipContabil).id == id) {
                return (TipContabil) tipContabil;
            }
        }
        return null;
    }
}
