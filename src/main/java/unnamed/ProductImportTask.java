/*
 * Runs as a TimerTask. run pages through the shop feed, importProduct matches or creates each
 * product, and the private helpers read and write through the connection TransactionManager gives.
 * The stored reference is read once per pass. After each page, the largest reference so far is
 * saved and committed, so a failure rolls back only the page in progress. Any change raises event
 * code 2 on RestLogic, EventBus and StockLogic, once the transaction is closed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;
import java.util.Vector;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportPage;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductsImportConfiguration;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.db.TvaDao;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * One pass of the online-shop product import. It reads the pages of {@code importUrl}, whose {@code #{reference}}
 * is the last imported reference (-1 before the first import) and {@code #{index}} the page, while the page index
 * is below the page's {@code totalIndex}. Each product is found by its codSync mapping or by a barcode and takes the
 * new price; otherwise it is created, with its section (grandparent) and category (parent) when missing, as the
 * add flags allow. The largest update reference read is kept in table {@code settings} under
 * {@code productImportLastImportedReferenceKEY}. Each page is one transaction.
 */
public class ProductImportTask extends TimerTask {

    /** The alias the shop's codSync codes are mapped under. */
    static final String ALIAS = "ONLINESHOP";

    private final OnlineShopProductsImportConfiguration config;

    public ProductImportTask(OnlineShopProductsImportConfiguration config) {
        this.config = config;
    }

    @Override
    public void run() {
        // The configured date format applies to every date field Gson reads from the pages.
        Gson gson = new GsonBuilder().setDateFormat(config.getDateFormat()).create();
        boolean changed = false;
        try {
            // reference stays fixed for the whole pass and goes into every page's URL. largest
            // starts from the stored value, so the saved reference never moves backwards.
            long reference = readReference();
            long largest = reference;
            int index = 0;
            OnlineShopProductImportPage page;
            do {
                String url = AlephFormatter.str(config.getImportUrl()).arg("reference", reference).arg("index", index).fmt();
                String body = HttpClient.fetch(url);
                if (body == null) {
                    // fetch logged why; the next pass starts again from the stored reference
                    break;
                }
                page = gson.fromJson(body, OnlineShopProductImportPage.class);
                // A page without products still saves the reference, commits and advances the
                // index.
                if (page.getProducts() != null) {
                    for (OnlineShopProductImportBean bean : page.getProducts()) {
                        // importProduct is on the right of |=, so it runs for every product, and
                        // changed stays true once any product changed.
                        changed |= importProduct(bean);
                        largest = Math.max(largest, bean.getUpdateReference());
                    }
                }
                // Saved before the commit, so the reference and the page's product writes land in
                // the same transaction; if a later page fails, the next pass restarts from this
                // page's largest reference at index 0.
                saveReference(largest);
                TransactionManager.getInstance().commit();
                // totalIndex is read from each page in turn: if page 0 says 3, pages 0, 1 and 2
                // are fetched, unless a later page reports a different total.
                index++;
            } while (index < page.totalIndex);
        } catch (SQLException | RuntimeException e) {
            Logger.logException(this, e);
            try {
                TransactionManager.getInstance().rollback();
            } catch (SQLException e2) {
                Logger.logException(this, e2);
            }
        } finally {
            // Closed on every path, whether the pass succeeded or failed.
            TransactionManager.getInstance().close();
        }
        // Listeners hear once per pass, after the close; this also happens when a change was made
        // on a page that was then rolled back.
        if (changed) {
            RestLogic.getInstance().notifyListeners(2);
            EventBus.getInstance().notifyListeners(2);
            StockLogic.getInstance().notifyListeners(2);
        }
    }

    /** Brings one product in; true when a price changed or something was created. */
    private boolean importProduct(OnlineShopProductImportBean bean) throws SQLException {
        // The stored price is rounded with the same decimals before the equality test, so both
        // sides are compared at the configured precision.
        double price = MathUtils.round(bean.getPretVzCuTva(), config.getRoundDecimals());
        // A null code list becomes an empty one, which matches no barcode and gives createProduct
        // no codes.
        List<String> codes = bean.getCodes() != null ? bean.getCodes() : List.of();
        Integer productId = null;
        // The codSync mapping is tried before the barcodes; the map is keyed by codSync, and a
        // missing key leaves productId null.
        if (bean.getCodSync() != null) {
            productId = SyncMappingStore.getInstance()
                    .findExternalIds(ALIAS, ProductSyncResourceType.PRODUCT, List.of(bean.getCodSync())).get(bean.getCodSync());
        }
        if (productId == null) {
            productId = findByBarcode(codes);
        }
        if (productId != null) {
            // An unchanged price returns false before anything is written.
            if (price == MathUtils.round(RestLogic.getInstance().getPrice(productId), config.getRoundDecimals())) {
                return false;
            }
            // Products with inventory take the price on their material; the others take it on
            // their stock item.
            if (RestLogic.getInstance().hasInventory(productId)) {
                RestLogic.getInstance().setMaterialPrice(RestLogic.getInstance().getMaterialId(productId), price);
            } else {
                StockLogic.getInstance().setStockItemPrice(StockLogic.getInstance().getStockItemId(productId), price);
            }
            return true;
        }
        // From here on the product is new; each missing level stops the import with a warning
        // unless its add flag allows it to be created.
        if (!config.isAddProductAutomatically()) {
            Logger.logWarning(this, "Product " + bean.getTitle() + " not found and not added");
            return false;
        }
        String sectionName = Validators.correctString(bean.getGrandparentCategory()) ? bean.getGrandparentCategory()
                : config.getFallbackGrandparentCategory();
        GroupRef section = findSection(sectionName);
        if (section == null) {
            if (!config.isAddSectieAutomatically()) {
                Logger.logWarning(this, "Section " + sectionName + " missing, product " + bean.getTitle() + " not added");
                return false;
            }
            // With the flag set, the section comes from EventBus.findGroupRef, since findSection
            // found no category with that label.
            section = EventBus.getInstance().findGroupRef(sectionName);
        }
        String categoryName = Validators.correctString(bean.getParentCategory()) ? bean.getParentCategory()
                : config.getFallbackParentCategory();
        ProductGroup group = EventBus.getInstance().findGroup(categoryName, section);
        if (group == null) {
            if (!config.isAddCategoryAutomatically()) {
                Logger.logWarning(this, "Category " + categoryName + " missing, product " + bean.getTitle() + " not added");
                return false;
            }
            // The new category is white and gets the highest VAT rate; it is then looked up again
            // by name to get its ProductGroup.
            EventBus.getInstance().addGroup(section.id, categoryName, Color.WHITE.getRGB(), "1", standardVatRate().id, true, 0.0);
            group = EventBus.getInstance().findGroup(categoryName, section);
        }
        Product product = StockLogic.getInstance().createProduct(group, price, bean.getTitle(), new Vector<>(codes));
        // type_indication is stored by enum name; the bean's value is used when present, otherwise
        // the configured fallback.
        try (PreparedStatement statement = connection().prepareStatement(
                "update products set type_indication = ? where id = ?")) {
            statement.setString(1, (bean.getTypeIndication() != null ? bean.getTypeIndication()
                    : config.getFallbackTypeIndication()).name());
            statement.setInt(2, product.getId());
            statement.executeUpdate();
        }
        // With the mapping saved, the next pass finds this product by codSync before trying its
        // barcodes.
        if (bean.getCodSync() != null) {
            SyncMappingStore.getInstance().saveMapping(ALIAS, ProductSyncResourceType.PRODUCT, product.getId(), bean.getCodSync());
        }
        return true;
    }

    /** The active product one of {@code codes} is a barcode of, or null. */
    private static Integer findByBarcode(List<String> codes) throws SQLException {
        Connection connection = connection();
        // All codes are matched in one query through a varchar array. Only products with status 1
        // count, and with several matches the lowest id wins.
        try (PreparedStatement statement = connection.prepareStatement("select products.id from products join "
                + "products_barcodes on products_barcodes.id_product = products.id where products_barcodes.barcode = any (?) "
                + "and products.status = 1 order by products.id limit 1")) {
            statement.setArray(1, connection.createArrayOf("varchar", codes.toArray()));
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getInt(1) : null;
            }
        }
    }

    /** The section named {@code name}, or null. */
    private static GroupRef findSection(String name) throws SQLException {
        // When several categories share a label, the lowest id is used.
        try (PreparedStatement statement = connection().prepareStatement(
                "select id from categories where label = ? order by id limit 1")) {
            statement.setString(1, name);
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? new GroupRef(rows.getInt(1)) : null;
            }
        }
    }

    /** The standard (highest) VAT rate, which new categories take: the shop's products carry no VAT. */
    private static TvaEntry standardVatRate() throws SQLException {
        // With rates of, say, 0.05, 0.09 and 0.19 in cota, 0.19 is chosen; an empty table throws,
        // which fails the current page in run.
        return TransactionManager.getInstance().getDao(TvaDao.class).findAll().stream()
                .max(Comparator.comparingDouble(rate -> rate.cota))
                .orElseThrow(() -> new SQLException("No VAT rate in table tva"));
    }

    /**
     * With no row, -1 is returned and goes into the first URL; a non-numeric value throws
     * NumberFormatException, which run logs before rolling back.
     */
    private long readReference() throws SQLException {
        try (PreparedStatement statement = connection().prepareStatement("select value from settings where name = ?")) {
            statement.setString(1, config.getProductImportLastImportedReferenceKEY());
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? Long.parseLong(rows.getString(1)) : -1L;
            }
        }
    }

    /**
     * Upsert keyed on name: each save overwrites the single row, as decimal text that
     * readReference can parse.
     */
    private void saveReference(long reference) throws SQLException {
        try (PreparedStatement statement = connection().prepareStatement("insert into settings (name, value) values (?, ?) "
                + "on conflict (name) do update set value = excluded.value")) {
            statement.setString(1, config.getProductImportLastImportedReferenceKEY());
            statement.setString(2, Long.toString(reference));
            statement.executeUpdate();
        }
    }

    private static Connection connection() {
        return TransactionManager.getInstance().getConnection().connection;
    }
}
