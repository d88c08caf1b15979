package unnamed;

/** Points {@link TransactionManager} at the database that the test command starts (RESTAURANT_DB* variables). */
public final class TestDb {

    private TestDb() {
    }

    public static void configure() {
        TransactionManager.configure(env("RESTAURANT_DBURL", "jdbc:postgresql://127.0.0.1:55432/restaurant"),
                env("RESTAURANT_DBUSER", "postgres"), env("RESTAURANT_DBPASSWORD", ""));
    }

    private static String env(String name, String defaultValue) {
        String value = System.getenv(name);
        return value != null ? value : defaultValue;
    }
}
