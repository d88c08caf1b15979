package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The program's settings (table settings: name, value), read by name on the calling thread's connection. */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** The setting's value, or null when it is not set. */
    private String getValue(String name) {
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select value from settings where name = ?");
            statement.setString(1, name);
            try (ResultSet resultSet = statement.executeQuery()) {
                // If several rows share the name, the first row the database returns is used.
                return resultSet.next() ? resultSet.getString("value") : null;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The setting as a whole number; 0 when it is not set. */
    public int getInt(String name) {
        String value = getValue(name);
        // Surrounding spaces are allowed; a non-numeric value throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    /** True when the setting's value is "true"; false when it is anything else or not set. */
    public boolean getBoolean(String name) {
        // parseBoolean ignores case, so "TRUE" is true; null gives false.
        return Boolean.parseBoolean(getValue(name));
    }
}
