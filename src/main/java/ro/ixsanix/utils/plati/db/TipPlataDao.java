/*
 * Prepares eight statements on one DbConnection when constructed and keeps them for reuse. The
 * three find methods run their own select, map each row to an object and close the result set
 * before returning the Vector. The five public statements are only prepared here: callers bind
 * parameters and execute them. To move the default flag, callers run clearDefaultStatement and
 * then setDefaultStatement, which leaves at most one row with is_default 1.
 */
package ro.ixsanix.utils.plati.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import unnamed.DbConnection;
import unnamed.PaymentType;
import unnamed.PreparedStatementDao;
import unnamed.Promo;
import unnamed.TipContabil;

/**
 * Data access for the payment types (payment_types) and the promotions and accounting types they may name; the
 * statements are prepared once on the connection, and the callers bind and run the public ones.
 */
public class TipPlataDao implements PreparedStatementDao {
    /**
     * Binds, in order, label, ecr_mapping, is_default, id_tip_cont, id_promo, request_comment,
     * request_password and document_de_plata at parameters 1 to 8.
     */
    public PreparedStatement insertStatement;
    /**
     * Binds the same eight columns at parameters 1 to 8, then the row id at parameter 9.
     */
    public PreparedStatement updateStatement;
    public PreparedStatement deleteStatement;
    /**
     * Takes no parameters and zeroes is_default on every row, so it must run before
     * setDefaultStatement; run after it, it would clear the new default too.
     */
    public PreparedStatement clearDefaultStatement;
    public PreparedStatement setDefaultStatement;
    private PreparedStatement selectAllStatement;
    private PreparedStatement selectPromosStatement;
    private PreparedStatement selectTipuriContabileStatement;

    /**
     * Used only by buildPreparedStatements to create the statements.
     */
    private DbConnection statementFactory;

    public TipPlataDao(DbConnection statementFactory) {
        this.statementFactory = statementFactory;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        insertStatement = statementFactory.prepareStatement("insert into payment_types ( label, ecr_mapping, is_default, id_tip_cont, id_promo, request_comment, request_password, document_de_plata ) values ( ?, ?, ?, ?, ?, ?, ?, ? )");
        updateStatement = statementFactory.prepareStatement("update payment_types set label = ?, ecr_mapping = ?, is_default = ?, id_tip_cont = ?, id_promo = ?, request_comment = ?, request_password = ?, document_de_plata = ? where id = ?");
        deleteStatement = statementFactory.prepareStatement("delete from payment_types where id = ?");
        clearDefaultStatement = statementFactory.prepareStatement("update payment_types set is_default = 0");
        setDefaultStatement = statementFactory.prepareStatement("update payment_types set is_default = 1 where id = ?");
        // findAll reads columns by name, so this select * does not depend on the table's column
        // order.
        selectAllStatement = statementFactory.prepareStatement("select * from payment_types order by id");
        selectPromosStatement = statementFactory.prepareStatement("select id, nume from promotions order by nume");
        selectTipuriContabileStatement = statementFactory.prepareStatement("select id, name from tipuri_contabile order by name");
    }

    /** Every payment type; a NULL accounting type or promo reads as -1. */
    public final Vector<PaymentType> findAll() throws SQLException {
        Vector<PaymentType> result = new Vector<PaymentType>();
        ResultSet resultSet = selectAllStatement.executeQuery();
        while (resultSet.next()) {
            // getInt returns 0 for SQL NULL, so wasNull is what separates NULL from a stored 0. A
            // NULL id_tip_cont becomes -1, while a stored 0 stays 0.
            int idTipCont = resultSet.getInt("id_tip_cont");
            if (resultSet.wasNull()) {
                idTipCont = -1;
            }
            int idPromo = resultSet.getInt("id_promo");
            if (resultSet.wasNull()) {
                idPromo = -1;
            }
            // A flag is true only when its column holds 1; 0, 2 or NULL (read as 0) all give
            // false. The last constructor argument is always false.
            result.add(new PaymentType(resultSet.getInt("id"), resultSet.getString("label"), resultSet.getString("ecr_mapping"),
                    resultSet.getInt("is_default") == 1, idTipCont, idPromo, resultSet.getInt("request_comment") == 1,
                    resultSet.getInt("request_password") == 1, resultSet.getInt("document_de_plata") == 1, false));
        }
        // Only the result set is closed; the prepared statement stays open for the next call.
        resultSet.close();
        return result;
    }

    /**
     * Lists promotions as id and nume, sorted by nume.
     */
    public final Vector<Promo> findPromos() throws SQLException {
        Vector<Promo> result = new Vector<Promo>();
        ResultSet resultSet = selectPromosStatement.executeQuery();
        while (resultSet.next()) {
            result.add(new Promo(resultSet.getInt("id"), resultSet.getString("nume")));
        }
        resultSet.close();
        return result;
    }

    /**
     * Lists the accounting types as id and name, sorted by name.
     */
    public final Vector<TipContabil> findTipuriContabile() throws SQLException {
        Vector<TipContabil> result = new Vector<TipContabil>();
        ResultSet resultSet = selectTipuriContabileStatement.executeQuery();
        while (resultSet.next()) {
            result.add(new TipContabil(resultSet.getInt("id"), resultSet.getString("name")));
        }
        resultSet.close();
        return result;
    }
}
