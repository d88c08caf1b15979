package unnamed;

/** A DAO that prepares all its statements once on its {@link DbConnection}. */
public interface PreparedStatementDao {

    /**
     * Prepares every statement of the DAO once, before any is used.
     */
    void buildPreparedStatements();
}
