package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The program's settings: the {@code settings} table's values by name, read on the calling thread's connection. */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** True when the setting's value is "true"; false when it is anything else or absent. */
    public boolean getBoolean(String name) {
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select value from settings where name = ?");
            statement.setString(1, name);
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() && Boolean.parseBoolean(resultSet.getString("value"));
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
