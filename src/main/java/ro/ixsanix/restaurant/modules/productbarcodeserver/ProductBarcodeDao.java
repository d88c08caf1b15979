/*
 * Looks up active products by barcode in the database and maps each matching row to a
 * ProductBarcodeBean. The constructor prepares one lookup statement on the given connection.
 * findByBarcode reuses that statement for every call, binding the barcode and a language id before
 * running it.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DbConnection;
import unnamed.PreparedStatementDao;

public class ProductBarcodeDao implements PreparedStatementDao {

    /**
     * One statement per DAO, shared by every caller; findByBarcode is synchronized because two
     * threads rebinding its parameters at once would mix their queries.
     */
    private PreparedStatement lookupStatement;

    private DbConnection connection;

    @Override
    public void buildPreparedStatements() {
        // The barcode is bound twice, once in the join and once in the where clause. The left
        // outer joins keep products that have no finished-product, stock, unit or label row, and
        // coalesce then supplies 'BUC' for the unit, -1 for the stock id and -1 for the price.
        lookupStatement = connection.prepareStatement("select products.label as nume_produs, short_label, sectie_label, subcategories.label as nume_categorie, categories.label as nume_sectie, " +
                "products_barcodes.barcode as cod_bare, coalesce(messages.label, 'BUC') as unitate_masura, coalesce(stocks.id, -1) as unique_stock_id, coalesce(stocks.sell_price, -1) as pret_vanzare from products " +
                "inner join products_barcodes on (products.id = products_barcodes.id_product and products_barcodes.barcode = ?) " +
                "inner join subcategories on products.id_subcategory = subcategories.id " +
                "inner join categories on subcategories.id_category = categories.id " +
                "left outer join produse_finite on products.id = produse_finite.id_product " +
                "left outer join stocks on produse_finite.id_stock = stocks.id " +
                "left outer join units on stocks.id_unit = units.id " +
                "left outer join keys on units.id_key = keys.id " +
                "left outer join messages on (keys.id = messages.id_key and id_lang = ?) where products_barcodes.barcode = ? and products.status = 1");
    }

    public ProductBarcodeDao(DbConnection connection) {
        this.connection = connection;
        // Must run after the connection field is set, since buildPreparedStatements prepares the
        // statement on it.
        this.buildPreparedStatements();
    }

    public final synchronized List<ProductBarcodeBean> findByBarcode(String barcode, boolean referenceOnly) throws SQLException {
        List products = new ArrayList();
        this.lookupStatement.setString(1, barcode);
        // Language id 1 picks which messages row labels the unit; the bean's language text is
        // fixed below and not read from the row.
        this.lookupStatement.setInt(2, 1);
        this.lookupStatement.setString(3, barcode);
        ResultSet resultSet = this.lookupStatement.executeQuery();
        while (resultSet.next()) {
            ProductBarcodeBean bean = new ProductBarcodeBean();
            bean.setBarcode(resultSet.getString("cod_bare"));
            bean.setSectie(resultSet.getString("nume_sectie"));
            bean.setCategorie(resultSet.getString("nume_categorie"));
            bean.setNumeProdus(resultSet.getString("nume_produs"));
            bean.setNumeSectie(resultSet.getString("sectie_label"));
            bean.setNumeCasa(resultSet.getString("short_label"));
            bean.setUnitateMasura(resultSet.getString("unitate_masura"));
            bean.setLanguage("Romana");
            // In reference-only mode, price and stock id stay null. Otherwise a product with no
            // stock gets pret -1.0 and idStock "-1".
            if(!referenceOnly) {
                bean.setPret(resultSet.getDouble("pret_vanzare"));
                bean.setIdStock(resultSet.getInt("unique_stock_id") + "");
            }
            products.add(bean);
        }
        // Only the result set is closed; the prepared statement stays open for the next lookup.
        resultSet.close();
        // An unknown barcode yields an empty list, not null.
        return products;
    }
}
