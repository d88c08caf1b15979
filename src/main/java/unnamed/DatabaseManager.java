package unnamed;

import ro.ixsanix.utils.plati.db.TipPlataDao;

/** The DAOs of this thread's connection; {@link #transaction} commits, rolls back and releases it. */
public final class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public final TransactionManager transaction = TransactionManager.getInstance();

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public TipPlataDao getTipPlataDao() {
        // Asked of the transaction manager on each call, so the DAO belongs to the calling
        // thread's connection.
        return transaction.getDao(TipPlataDao.class);
    }
}
