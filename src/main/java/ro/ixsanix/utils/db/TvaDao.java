/*
 * Reads and writes rows of the tva table through prepared statements that the constructor builds
 * once and every call reuses, so each finder rebinds its parameters before it executes. Every
 * finder turns a row into a TvaEntry through mapRow. findById declares no checked exception, yet
 * an SQLException still escapes from it unchanged through sneakyThrow.
 */
package ro.ixsanix.utils.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import unnamed.DbConnection;
import unnamed.PreparedStatementDao;
import unnamed.TvaEntry;

public class TvaDao implements PreparedStatementDao {
    public PreparedStatement insertStatement;
    private PreparedStatement selectAllStatement;
    public PreparedStatement deleteStatement;
    public PreparedStatement updateStatement;
    private PreparedStatement selectByIdStatement;
    private PreparedStatement selectByCotaRangeStatement;

    private DbConnection statementFactory;

    public TvaDao(DbConnection statementFactory) {
        this.statementFactory = statementFactory;
        // Building the statements here means they exist before any finder runs; calling
        // buildPreparedStatements again replaces them with fresh ones.
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        insertStatement = statementFactory.prepareStatement("insert into tva ( cota, casa_marcat ) values ( ?, ? )");
        selectAllStatement = statementFactory.prepareStatement("select * from tva");
        deleteStatement = statementFactory.prepareStatement("delete from tva where id = ?");
        updateStatement = statementFactory.prepareStatement("update tva set cota = ?, casa_marcat = ?, last_updated = CURRENT_TIMESTAMP where id = ?");
        selectByIdStatement = statementFactory.prepareStatement("select * from tva where id = ?");
        selectByCotaRangeStatement = statementFactory.prepareStatement("select * from tva where cota >= ? and cota <= ?");
    }

    private static TvaEntry mapRow(ResultSet resultSet) throws SQLException {
        // The entry constructor takes only id, cota and casa_marcat, so last_updated is copied
        // onto the public field afterwards; getTimestamp yields null when the column is NULL.
        TvaEntry record = new TvaEntry(resultSet.getInt("id"), resultSet.getDouble("cota"), resultSet.getString("casa_marcat"));
        record.lastUpdated = resultSet.getTimestamp("last_updated");
        return record;
    }

    /**
     * Both bounds are inclusive: with 5.0 and 19.0, rows with cota 5 and cota 19 both match, and
     * when startCota exceeds endCota nothing matches and null is returned. Only the first row the
     * database returns is mapped, and the query has no ORDER BY to fix which row that is.
     */
    public final TvaEntry findByCotaRange(double startCota, double endCota) throws SQLException {
        TvaEntry record = null;
        selectByCotaRangeStatement.setDouble(1, startCota);
        selectByCotaRangeStatement.setDouble(2, endCota);
        ResultSet resultSet = selectByCotaRangeStatement.executeQuery();
        if (resultSet.next()) {
            record = mapRow(resultSet);
        }
        resultSet.close();
        return record;
    }

    public final TvaEntry findById(int id) {
        TvaEntry result = null;
        try {
            selectByIdStatement.setInt(1, id);
            ResultSet resultSet = selectByIdStatement.executeQuery();
            if (resultSet.next()) {
                result = mapRow(resultSet);
            }
            resultSet.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return result;
    }

    public final Vector<TvaEntry> findAll() throws SQLException {
        Vector<TvaEntry> result = new Vector<TvaEntry>();
        // An empty table yields an empty Vector, never null.
        ResultSet resultSet = selectAllStatement.executeQuery();
        while (resultSet.next()) {

            result.add(mapRow(resultSet));
        }

        resultSet.close();
        return result;
    }

    /**
     * Rethrows any exception, including checked ones, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
