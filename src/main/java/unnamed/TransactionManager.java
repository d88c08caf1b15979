package unnamed;

import java.sql.DriverManager;
import java.sql.SQLException;

import ro.prinezo.utils.noarch.Logger;

/**
 * The per-thread database connection and transaction: each thread gets its own connection (autocommit off) on
 * first use, keeps it until {@link #close()}, and commits or rolls back its work.
 */
public final class TransactionManager {

    private static final TransactionManager INSTANCE = new TransactionManager();

    /**
     * Defaults until configure; a change reaches only connections opened after it.
     */
    private static String url = "jdbc:postgresql://127.0.0.1:5432/restaurant";
    private static String user = "postgres";
    private static String password = "";

    /**
     * One connection per thread, so threads never share a connection or its transaction.
     */
    private final ThreadLocal<DbConnection> current = new ThreadLocal<>();

    private TransactionManager() {
    }

    public static TransactionManager getInstance() {
        return INSTANCE;
    }

    /** Connection settings: the launcher params -dburl, -dbuser, -dbpassword; a null keeps the current value. */
    public static void configure(String dbUrl, String dbUser, String dbPassword) {
        url = dbUrl != null ? dbUrl : url;
        user = dbUser != null ? dbUser : user;
        password = dbPassword != null ? dbPassword : password;
    }

    /** This thread's connection, opened when it has none. */
    public DbConnection getConnection() {
        DbConnection connection = current.get();
        try {
            // A connection closed elsewhere is also replaced, and later work runs in a new
            // transaction.
            if (connection == null || connection.connection.isClosed()) {
                java.sql.Connection jdbc = DriverManager.getConnection(url, user, password);
                // With autocommit off, nothing is stored until commit, so a failed task can be
                // rolled back whole.
                jdbc.setAutoCommit(false);
                connection = new DbConnection(jdbc);
                current.set(connection);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot connect to " + url, e);
        }
        return connection;
    }

    /** The DAO of that class already made on {@code connection}, or null. */
    public Object findDao(Class daoClass, DbConnection connection) {
        // DAOs are kept on their connection, so a new connection makes new DAOs.
        return connection.daos.get(daoClass);
    }

    /** Makes a DAO by class name through its (DbConnection) constructor and keeps it on {@code connection}. */
    public Object createDao(String className, DbConnection connection) {
        try {
            Class daoClass = Class.forName(className);
            Object dao = daoClass.getConstructor(DbConnection.class).newInstance(connection);
            // Keyed by the loaded class, the same key getDao looks up.
            connection.daos.put(daoClass, dao);
            return dao;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create DAO " + className, e);
        }
    }

    /** The DAO of that class on this thread's connection, made when missing. */
    public <T> T getDao(Class<T> daoClass) {
        DbConnection connection = getConnection();
        Object dao = findDao(daoClass, connection);
        return daoClass.cast(dao != null ? dao : createDao(daoClass.getName(), connection));
    }

    public void commit() throws SQLException {
        // With no connection yet, this opens one only to commit an empty transaction.
        getConnection().connection.commit();
    }

    public void rollback() throws SQLException {
        // Unlike commit, this never opens a connection just to roll it back.
        DbConnection connection = current.get();
        if (connection != null) {
            connection.connection.rollback();
        }
    }

    public void endTransaction() throws SQLException {
        commit();
    }

    /** Closes this thread's connection; an open transaction is rolled back. */
    public void close() {
        DbConnection connection = current.get();
        // Removed before closing, so even a failed close leaves the thread without it and
        // getConnection opens a new one.
        current.remove();
        if (connection != null) {
            try {
                connection.connection.close();
            } catch (SQLException e) {
                Logger.logException(this, e);
            }
        }
    }

    public void releaseConnection() {
        close();
    }
}
