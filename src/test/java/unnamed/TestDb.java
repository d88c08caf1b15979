package unnamed;

/** Points {@link TransactionManager} at the database that the test command starts (RESTAURANT_DB* variables). */
public final class TestDb {

    private TestDb() {
    }

    public static void configure() {
        // Each variable falls back to its default when unset.
        TransactionManager.configure(env("RESTAURANT_DBURL", "jdbc:postgresql://127.0.0.1:55432/restaurant"),
                env("RESTAURANT_DBUSER", "postgres"), env("RESTAURANT_DBPASSWORD", ""));
    }

    private static String env(String name, String defaultValue) {
        String value = System.getenv(name);
        return value != null ? value : defaultValue;
    }

    /** Runs {@code sql} with {@code params} and commits; the first column of the first row, if any. */
    public static Object sql(String sql, Object... params) throws Exception {
        // Runs on TransactionManager's connection and commits it afterwards, so test data is
        // committed before the code under test reads it.
        try (java.sql.PreparedStatement statement =
                TransactionManager.getInstance().getConnection().connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters start at 1.
                statement.setObject(i + 1, params[i]);
            }
            Object value = null;
            // execute is true only for a result set, as with "insert ... returning id". Plain
            // updates give null.
            if (statement.execute()) {
                try (java.sql.ResultSet rows = statement.getResultSet()) {
                    // An empty result gives null.
                    value = rows.next() ? rows.getObject(1) : null;
                }
            }
            TransactionManager.getInstance().commit();
            return value;
        }
    }
}
