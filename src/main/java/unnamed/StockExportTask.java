/*
 * A TimerTask whose run first reads the whole stock through currentStock on this thread's
 * transaction and closes that transaction whether or not the read failed. Only then does it upload
 * the rows in order, chunk by chunk, via HttpClient.send, so no transaction is open during the
 * uploads. A failed read sends nothing.
 */
package unnamed;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.prinezo.utils.noarch.Logger;

/**
 * One pass of the current-stock export: the stock item of every active product, its quantity rounded to
 * {@code stockMomentanDecimals}, POSTed as JSON arrays of at most {@code stockMomentanChunkSize} rows (all in one
 * when it is not set) to {@code stockMomentanUploadURL}, with {@code requestProperties} as headers and dates in
 * {@code stockMomentanDateFormat}. A failed POST ends the pass; the next pass sends the whole stock again.
 */
public class StockExportTask extends TimerTask {

    private static final long TIMEOUT_MILLIS = 60 * 1000;

    private final StockMomentanExportConfiguration config;

    public StockExportTask(StockMomentanExportConfiguration config) {
        this.config = config;
    }

    @Override
    public void run() {
        List<ProductBarcodeBean> rows;
        try {
            rows = currentStock();
        } catch (SQLException e) {
            Logger.logException(this, e);
            return;
        } finally {
            // Runs on success and on failure, so the transaction is closed before any upload
            // starts.
            TransactionManager.getInstance().close();
        }
        // A missing or non-positive chunk size sends everything at once. With 250 rows and size
        // 100, the chunks are rows 0–99, 100–199 and 200–249. With no rows the size is 0, but the
        // loop never starts.
        int chunkSize = config.getStockMomentanChunkSize() > 0 ? config.getStockMomentanChunkSize() : rows.size();
        // Null request properties become an empty map, so no extra headers are sent.
        Map<String, String> headers = config.getRequestProperties() != null ? config.getRequestProperties() : Map.of();
        for (int from = 0; from < rows.size(); from += chunkSize) {
            // subList is a view of rows, not a copy; Math.min keeps the last chunk in bounds.
            List<ProductBarcodeBean> chunk = rows.subList(from, Math.min(rows.size(), from + chunkSize));
            try {
                HttpClient.send(chunk, config.getStockMomentanUploadURL(), config.getStockMomentanDateFormat(), headers,
                        new StringBuffer(), TIMEOUT_MILLIS);
            } catch (IOException e) {
                Logger.logException(this, e);
                // Chunks already posted stay sent; the rest wait for the next pass.
                return;
            }
        }
    }

    private List<ProductBarcodeBean> currentStock() throws SQLException {
        // Taken once, so every row of a pass carries the same stock time.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        List<ProductBarcodeBean> rows = new ArrayList<>();
        // Inner joins keep only active products that have a produse_finite row and a stock item.
        // The left joins keep products without a subcategory or category, and their labels come
        // back null. Statement and result set close here; run closes the transaction.
        try (PreparedStatement statement = TransactionManager.getInstance().getConnection().connection.prepareStatement(
                "select products.cod_bare, products.label, subcategories.label, categories.label, stocks.id, "
                        + "stocks.sell_price, stocks.quantity from produse_finite "
                        + "join products on products.id = produse_finite.id_product "
                        + "join stocks on stocks.id = produse_finite.id_stock "
                        + "left join subcategories on subcategories.id = products.id_subcategory "
                        + "left join categories on categories.id = subcategories.id_category "
                        + "where products.status = 1 order by stocks.id");
             ResultSet result = statement.executeQuery()) {
            while (result.next()) {
                ProductBarcodeBean row = new ProductBarcodeBean();
                row.setBarcode(result.getString(1));
                row.setNumeProdus(result.getString(2));
                // The subcategory label goes into categorie and the category label into sectie.
                row.setCategorie(result.getString(3));
                row.setSectie(result.getString(4));
                row.setIdStock(Integer.toString(result.getInt(5)));
                // JDBC getDouble gives 0 for SQL NULL, so a missing price or quantity exports as
                // 0.
                row.setPret(result.getDouble(6));
                row.setCantitateInMagazie(MathUtils.round(result.getDouble(7), config.getStockMomentanDecimals()));
                row.setStockTime(now);
                rows.add(row);
            }
        }
        return rows;
    }
}
