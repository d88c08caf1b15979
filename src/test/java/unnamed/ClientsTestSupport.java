package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

/** Rows for the clients' tests, and the first showing component of a type on screen. */
public final class ClientsTestSupport {

    /**
     * Static helpers only.
     */
    private ClientsTestSupport() {
    }

    /** Runs an insert ending in "returning id" with the given values, commits, and gives the id. */
    public static int insert(String sql, Object... values) throws Exception {
        TestDb.configure();
        PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        // A "returning id" insert yields one row. The commit comes before returning, so the row is
        // visible to code on other connections.
        try (ResultSet resultSet = statement.executeQuery()) {
            resultSet.next();
            int id = resultSet.getInt(1);
            TransactionManager.getInstance().commit();
            return id;
        }
    }

    /** Waits (up to 10 s) for a showing component of that type in an open window. */
    public static <T> T find(Class<T> type) throws InterruptedException {
        // Polls up to 200 × 50 ms = 10 s.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                T found = window.isShowing() ? search(window, type) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <T> T search(Component component, Class<T> type) {
        // The component itself must be showing, not only its window, so hidden tabs and cards are
        // passed over.
        if (type.isInstance(component) && component.isShowing()) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = search(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void onEdt(Runnable action) throws Exception {
        // Blocks until the action has run. A modal dialog opened by the action keeps this call
        // waiting too.
        SwingUtilities.invokeAndWait(action);
    }
}
