package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.android.foodtablet.dao.Sectie;

/** The sections: the product categories (the barcode lookup names a category's label its section), by id. */
public final class SectieRegistry {

    private static final SectieRegistry INSTANCE = new SectieRegistry();

    private SectieRegistry() {
    }

    public static SectieRegistry getInstance() {
        return INSTANCE;
    }

    /** The sections with that status (1: in use), by id. */
    public Vector<Sectie> getSectii(int status) throws SQLException {
        Vector<Sectie> sectii = new Vector<>();
        // The statement and rows are closed here; the thread's transaction connection is left
        // open.
        try (PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(
                "select id, label, status from categories where status = ? order by id")) {
            statement.setInt(1, status);
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    sectii.add(sectie(rows));
                }
            }
        }
        return sectii;
    }

    /** The section whose code (its id) is {@code code}, or null. */
    public Sectie getSectie(String code) throws SQLException {
        try (PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(
                "select id, label, status from categories where id = ?")) {
            // The code must be an integer, blanks around it allowed: " 12 " looks up id 12. Other
            // text throws NumberFormatException, and null throws NullPointerException.
            statement.setInt(1, Integer.parseInt(code.trim()));
            try (ResultSet rows = statement.executeQuery()) {
                // Ids are unique rows, so at most one section comes back.
                return rows.next() ? sectie(rows) : null;
            }
        }
    }

    private static Sectie sectie(ResultSet rows) throws SQLException {
        Sectie sectie = new Sectie(rows.getInt("id"));
        sectie.setNume(rows.getString("label"));
        // Any status other than 1 reads as not in use.
        sectie.setStatus(rows.getInt("status") == 1);
        return sectie;
    }
}
