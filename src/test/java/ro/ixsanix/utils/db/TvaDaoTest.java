/*
 * Runs TvaDao, taken from the transaction manager, through its prepared statements. It inserts the
 * two rates 0.19 and 0.09, finds 0.19 by a narrow range, updates it and deletes it, reading the
 * row back by id after each change. The after step rolls back and closes, so nothing inserted here
 * is kept.
 */
package ro.ixsanix.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import unnamed.TestDb;
import unnamed.TransactionManager;
import unnamed.TvaEntry;

public class TvaDaoTest {

    @After
    public void rollBack() throws Exception {
        TransactionManager.getInstance().rollback();
        TransactionManager.getInstance().close();
    }

    @Test
    public void insertFindUpdateDelete() throws Exception {
        TestDb.configure();
        TvaDao dao = TransactionManager.getInstance().getDao(TvaDao.class);
        for (double cota : new double[] {0.19, 0.09}) {
            dao.insertStatement.setDouble(1, cota);
            dao.insertStatement.setString(2, "A");
            dao.insertStatement.execute();
        }
        // The range 0.1899 to 0.1901 brackets 0.19 but not 0.09, and it tolerates small rounding
        // of the stored double.
        TvaEntry found = dao.findByCotaRange(0.1899, 0.1901);
        assertEquals(0.19, found.cota, 0);

        dao.updateStatement.setDouble(1, 0.21);
        dao.updateStatement.setString(2, "B");
        dao.updateStatement.setInt(3, found.id);
        dao.updateStatement.execute();
        TvaEntry updated = dao.findById(found.id);
        assertEquals(0.21, updated.cota, 0);
        assertEquals("B", updated.casaMarcat);

        dao.deleteStatement.setInt(1, found.id);
        dao.deleteStatement.execute();
        // After the delete, findById is expected to return null rather than throw.
        assertNull(dao.findById(found.id));
    }
}
