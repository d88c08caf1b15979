package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The tyre hotel's sheets (hotel_fise) and owners (hotel_clienti), on this thread's connection of
 * {@link TransactionManager}; each call ends its own transaction. SQL failures are thrown unchecked.
 */
public final class FisaRepository {

    private static final FisaRepository INSTANCE = new FisaRepository();

    /**
     * Left join, so sheets without an owner still come back with the two owner columns null.
     * toFisa reads the columns by these positions, so keep the order.
     */
    private static final String SELECT_FISE = "select f.numar, f.latime, f.inaltime, f.diametru, f.descriere, f.status,"
            + " c.id, c.nume from hotel_fise f left join hotel_clienti c on c.id = f.id_client";

    private FisaRepository() {
    }

    public static FisaRepository getInstance() {
        return INSTANCE;
    }

    /** The owner of the sheet with that number, or null (unknown number or no owner). */
    public FisaEntry findEntry(String numar) {
        Fisa fisa = findFisa(numar);
        return fisa != null ? fisa.entry : null;
    }

    /** The tyres of the sheet with that number, or null for an unknown number. */
    public Anvelopa findAnvelopa(String numar) {
        Fisa fisa = findFisa(numar);
        return fisa != null ? fisa.anvelopa : null;
    }

    public int nextFisaNumber() {
        // coalesce gives 1 on an empty table; otherwise the highest number plus one, e.g. 41 gives
        // 42.
        Vector<Object[]> rows = query("select coalesce(max(numar), 0) + 1 from hotel_fise");
        return ((Number) rows.get(0)[0]).intValue();
    }

    /** All sheets, by number. */
    public Vector<Fisa> getFise() {
        Vector<Fisa> fise = new Vector<Fisa>();
        for (Object[] row : query(SELECT_FISE + " order by f.numar")) {
            fise.add(toFisa(row));
        }
        return fise;
    }

    /** All owners, by name. */
    public Vector<FisaEntry> getEntries() {
        Vector<FisaEntry> entries = new Vector<FisaEntry>();
        for (Object[] row : query("select id, nume from hotel_clienti order by nume")) {
            entries.add(new FisaEntry((Integer) row[0], (String) row[1]));
        }
        return entries;
    }

    /** Stores a new owner and returns it. */
    public FisaEntry addEntry(String name) {
        Vector<Object[]> rows = query("insert into hotel_clienti (nume) values (?) returning id", name);
        return new FisaEntry((Integer) rows.get(0)[0], name);
    }

    /** Stores the sheet under its number: a new row, or the row of that number rewritten. */
    public void save(Fisa fisa) {
        // Upsert on numar, so saving a number that exists rewrites every column of that row. A
        // null owner is stored as NULL, but anvelopa and status must not be null. query always
        // reads a result set, hence the returning clause.
        query("insert into hotel_fise (numar, id_client, latime, inaltime, diametru, descriere, status)"
                + " values (?, ?, ?, ?, ?, ?, ?) on conflict (numar) do update set id_client = excluded.id_client,"
                + " latime = excluded.latime, inaltime = excluded.inaltime, diametru = excluded.diametru,"
                + " descriere = excluded.descriere, status = excluded.status returning numar",
                fisa.numar, fisa.entry != null ? (Object) fisa.entry.id : null, fisa.anvelopa.width,
                fisa.anvelopa.height, fisa.anvelopa.diameter, fisa.anvelopa.description, fisa.status.name());
    }

    private Fisa findFisa(String numar) {
        // numar arrives as text, so the column is cast to compare. Text that is no sheet number
        // matches no row and gives null.
        Vector<Object[]> rows = query(SELECT_FISE + " where cast(f.numar as varchar) = ?", numar);
        return rows.isEmpty() ? null : toFisa(rows.get(0));
    }

    private static Fisa toFisa(Object[] row) {
        // Owner columns are null when the sheet has no owner (left join).
        FisaEntry entry = row[6] != null ? new FisaEntry((Integer) row[6], (String) row[7]) : null;
        Anvelopa anvelopa = new Anvelopa((Double) row[1], (Double) row[2], (Double) row[3], (String) row[4]);
        // A null status stays null; a stored name that is not in FisaStatus makes valueOf throw.
        return new Fisa((Integer) row[0], entry, anvelopa, row[5] != null ? FisaStatus.valueOf((String) row[5]) : null);
    }

    /** Runs one statement with its parameters (null as SQL NULL), commits, and returns the rows it gave. */
    private static Vector<Object[]> query(String sql, Object... params) {
        TransactionManager transaction = TransactionManager.getInstance();
        Vector<Object[]> rows = new Vector<Object[]>();
        // Each call is one transaction: it commits after the rows are read, or it rolls back and
        // throws IllegalStateException.
        try (PreparedStatement statement = transaction.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null) {
                    // Every null parameter is bound as SQL NULL of type Types.NULL.
                    statement.setNull(i + 1, Types.NULL);
                } else {
                    statement.setObject(i + 1, params[i]);
                }
            }
            // executeQuery serves inserts too, so each statement passed here must produce rows.
            ResultSet resultSet = statement.executeQuery();
            int columns = resultSet.getMetaData().getColumnCount();
            while (resultSet.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    row[i] = resultSet.getObject(i + 1);
                }
                rows.add(row);
            }
            // Commits only after every row is copied out of the result set.
            transaction.commit();
        } catch (SQLException e) {
            try {
                transaction.rollback();
            } catch (SQLException ignored) {
                Logger.logException(FisaRepository.class, ignored);
            }
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
