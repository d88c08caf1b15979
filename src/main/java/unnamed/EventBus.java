/*
 * A single dispatcher that also runs product-catalogue queries on the calling thread's
 * TransactionManager connection: products by id, subcategories as product groups and categories as
 * sections. Lookups return null when no row matches, except findGroupRef, which inserts a missing
 * category and returns its new id. Each statement is closed by try-with-resources. SQLExceptions
 * go to the caller, and nothing here commits.
 */
package unnamed;

/** The product catalogue's dispatcher: code 2 when products change. */
public final class EventBus extends EventDispatcherBase {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /**
     * Every query uses the current thread's connection, so calls run inside whatever transaction
     * that thread has open.
     */
    private static java.sql.Connection connection() {
        return TransactionManager.getInstance().getConnection().connection;
    }

    /** The product {@code productId}, or null. */
    public ro.ixsanix.nomenclatura.Product getProduct(int productId) throws java.sql.SQLException {
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select label, status from products where id = ?")) {
            statement.setInt(1, productId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                // Reads status as an int; when no row matches, rows.next() is false and the result
                // is null.
                return rows.next() ? new ro.ixsanix.nomenclatura.Product(productId, rows.getString(1), rows.getInt(2)) : null;
            }
        }
    }

    /** The group named {@code name} (in {@code section} when one is given), or null. */
    public ProductGroup findGroup(String name, GroupRef section) throws java.sql.SQLException {
        // With no section, both parameters are -1 and the (? = -1 ...) test matches any category.
        // With a section, for example id 4, "4 = -1" is false, so id_category must equal 4. Among
        // groups with equal labels, the lowest id wins.
        try (java.sql.PreparedStatement statement = connection().prepareStatement("select id from subcategories "
                + "where label = ? and (? = -1 or id_category = ?) order by id limit 1")) {
            statement.setString(1, name);
            statement.setInt(2, section == null ? -1 : section.id);
            statement.setInt(3, section == null ? -1 : section.id);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                return rows.next() ? new ProductGroup(rows.getInt(1), name) : null;
            }
        }
    }

    /** The group {@code groupId}, or null. */
    public ProductGroup getGroup(int groupId) throws java.sql.SQLException {
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select label from subcategories where id = ?")) {
            statement.setInt(1, groupId);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                return rows.next() ? new ProductGroup(groupId, rows.getString(1)) : null;
            }
        }
    }

    /** The section named {@code name}, made when there is none. */
    public GroupRef findGroupRef(String name) throws java.sql.SQLException {
        // Reuses the lowest-id category with this label; the insert below runs only when none
        // exists.
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "select id from categories where label = ? order by id limit 1")) {
            statement.setString(1, name);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                if (rows.next()) {
                    return new GroupRef(rows.getInt(1));
                }
            }
        }
        try (java.sql.PreparedStatement statement = connection().prepareStatement(
                "insert into categories (label) values (?) returning id")) {
            statement.setString(1, name);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                // INSERT ... RETURNING yields one row holding the new id, so the result of next()
                // is not checked.
                rows.next();
                return new GroupRef(rows.getInt(1));
            }
        }
    }

    /** Adds the group {@code name} to section {@code sectionId}, with its colour, department code and VAT rate. */
    public void addGroup(int sectionId, String name, int color, String departmentCode, int vatId, boolean visible,
                         double discount) throws java.sql.SQLException {
        // The placeholders follow the column list, not the method's parameter order: label,
        // category, VAT id, department code, colour.
        try (java.sql.PreparedStatement statement = connection().prepareStatement("insert into subcategories "
                + "(label, id_category, id_tva, cod_departament, color) values (?, ?, ?, ?, ?)")) {
            statement.setString(1, name);
            statement.setInt(2, sectionId);
            statement.setInt(3, vatId);
            statement.setString(4, departmentCode);
            statement.setInt(5, color);
            statement.executeUpdate();
        }
    }
}
