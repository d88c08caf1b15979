/*
 * Looks up active products for the cash register through two prepared statements, one by product
 * id and one by barcode, which are built once per DAO from a shared base query. Both queries
 * return the same aliased columns, so toProduct can turn a row from either one into a
 * CashRegisterProduct.
 */
package ro.ixsanix.restaurant.modules.nativeonline.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import unnamed.DbConnection;
import unnamed.PreparedStatementDao;
import unnamed.Application;
import unnamed.CashRegisterProduct;

public class NativeOnlineDao implements PreparedStatementDao
{
    public PreparedStatement productByBarcodeStatement;
    private PreparedStatement productByIdStatement;
    private DbConnection connection;

    public NativeOnlineDao (DbConnection connection)
    {
        this.connection = connection;
        // The connection must be stored before the statements are prepared from it.
        buildPreparedStatements ();
    }

    @Override
    public void buildPreparedStatements ()
    {
        // The aliases id_product, cod_bare, product_name, cod_departament, grupa and cod_tva are
        // the column names toProduct reads; renaming one here breaks that method.
        String baseQuery = "select products.id as id_product, cod_bare, products.label" +
                           " as product_name, subcategories.cod_departament, subcategories.id" +
                           " as grupa, tva.casa_marcat as cod_tva" +
                           " from products inner join subcategories" +
                           " on products.id_subcategory = subcategories.id" +
                           " inner join tva" +
                           " on subcategories.id_tva = tva.id" +
                           " where products.status = 1";
  
        // an id of -1 selects all active products
        productByIdStatement = connection.prepareStatement (baseQuery +
                                                   " and (products.id = ? or ? = -1)");

        productByBarcodeStatement = connection.prepareStatement (baseQuery +
                                                        " and products.cod_bare = ?");
    }

    public static CashRegisterProduct toProduct (ResultSet row) throws SQLException
    {
        // A null label makes toUpperCase throw NullPointerException.
        String productName = row.getString ("product_name").toUpperCase ();
        productName = Application.fit (18, productName, ' ', false);

        CashRegisterProduct prod = new CashRegisterProduct (row.getString ("cod_bare"), productName,
                                      "-1",
                                      "3000", row.getString ("cod_departament"),
                                      row.getString ("grupa"),
                                      row.getString ("cod_tva"), 3000.0);

        // The database id is set on the product after construction, from the id_product alias.
        prod.productId = row.getInt ("id_product");
        return prod;
    }

    public final Vector findProducts (int productId) throws SQLException
    {
        Vector products = new Vector ();

        // Both placeholders get the same id, so for 7 the filter reads products.id = 7 or 7 = -1
        // and matches only product 7.
        productByIdStatement.setInt (1, productId);
        productByIdStatement.setInt (2, productId);

        // The statement is shared by the DAO, so each call overwrites the parameters of the
        // previous call.
        final ResultSet rows = productByIdStatement.executeQuery ();

        while (rows.next ())
        {
            products.add (toProduct (rows));
        }
        rows.close ();
        return products;
    }
}
