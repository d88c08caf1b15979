/*
 * Singleton that reads clients through TransactionManager's per-thread connection. The client
 * queries share SELECT_CLIENTS, which joins each client to its optional person and company rows.
 * select turns every result row into a company when a company row is present, and into a person
 * otherwise. getBiCi reads an identity card's cnp separately. getBiCi and getPersoaneFizice wrap
 * SQLException as IllegalStateException, while getClient declares it.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.clienti.BiCi;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;

/** The clients (natural persons and companies) and the persons' identity cards, read on the calling thread's connection. */
public final class ClientRegistry {

    private static final ClientRegistry INSTANCE = new ClientRegistry();

    /**
     * Columns from the two joined tables that clash with clients or with each other are aliased
     * (pf_id, pj_id, pf_observatii, pj_observatii), so select can read them by name, and c.*
     * supplies the shared contact fields. The text has no where clause, so callers append one.
     */
    private static final String SELECT_CLIENTS = "select c.*, pf.id as pf_id, pf.firstname, pf.lastname, pf.id_buletin,"
            + " pf.id_pers_juridica, pf.observatii as pf_observatii, pf.locul_nasterii, pf.cetatenie, pf.nationalitate,"
            + " pf.data_nasterii, pj.id as pj_id, pj.company_name, pj.cui, pj.registration_number, pj.bank, pj.bank_iban,"
            + " pj.punct_de_lucru, pj.persoana_contact, pj.garantie, pj.id_agent, pj.observatii as pj_observatii,"
            + " pj.nr_zile_scadenta, pj.credit, pj.cod_furnizor, pj.cod_client, pj.analitic_furnizor, pj.analitic_client,"
            + " pj.alias from clients c left join persoane_fizice pf on pf.id_client = c.id"
            + " left join persoane_juridice pj on pj.id_client = c.id";

    private ClientRegistry() {
    }

    public static ClientRegistry getInstance() {
        return INSTANCE;
    }

    /** The identity card with that id, or null. */
    public BiCi getBiCi(int id) {
        try {
            PreparedStatement statement = TransactionManager.getInstance().getConnection()
                    .prepareStatement("select cnp from buletine where id = ?");
            statement.setInt(1, id);
            try (ResultSet resultSet = statement.executeQuery()) {
                // Only the cnp column is read into the BiCi.
                return resultSet.next() ? new BiCi(resultSet.getString("cnp")) : null;
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client with that id (a person or a company), or null. */
    public Client getClient(int id) throws SQLException {
        // The id is the only placeholder; the first row wins, and null means no client has that
        // id.
        Vector<Client> clients = select(SELECT_CLIENTS + " where c.id = ?", id);
        return clients.isEmpty() ? null : clients.get(0);
    }

    /** Every natural person, by name. */
    public Vector<ClientPersFizica> getPersoaneFizice() {
        try {
            // This query has no placeholder, so select is given a null id and binds nothing; the
            // cast only relabels the Vector's element type.
            return (Vector) select(SELECT_CLIENTS + " where pf.id is not null order by pf.lastname, pf.firstname", null);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Vector<Client> select(String sql, Integer id) throws SQLException {
        Vector<Client> clients = new Vector<>();
        PreparedStatement statement = TransactionManager.getInstance().getConnection().prepareStatement(sql);
        if (id != null) {
            statement.setInt(1, id);
        }
        try (ResultSet r = statement.executeQuery()) {
            while (r.next()) {
                // The presence of a company row decides the type. A row with neither joined table
                // still becomes a person, with getInt giving 0 for the missing ids.
                if (r.getObject("pj_id") != null) {
                    clients.add(new ClientPersJuridica(r.getInt("id"), r.getInt("pj_id"), r.getString("company_name"),
                            r.getString("cui"), r.getString("registration_number"), r.getString("address"),
                            r.getString("city"), r.getString("bank"), r.getString("bank_iban"), r.getInt("id_country"),
                            r.getString("punct_de_lucru"), r.getString("telefon_fix"), r.getString("telefon_mobil"),
                            r.getString("fax"), r.getString("email"), r.getString("pagina_web"),
                            r.getString("persoana_contact"), r.getDouble("garantie"), r.getInt("id_agent"),
                            r.getString("pj_observatii"), r.getInt("nr_zile_scadenta"), r.getDouble("credit"),
                            r.getString("cod_furnizor"), r.getString("cod_client"), r.getString("analitic_furnizor"),
                            r.getString("analitic_client"), r.getString("alias"), r.getTimestamp("last_updated"),
                            r.getInt("id_judet")));
                } else {
                    // The mobile phone and the county id are set through setters after
                    // construction.
                    ClientPersFizica person = new ClientPersFizica(r.getInt("id"), r.getInt("pf_id"),
                            r.getInt("id_buletin"), 0, r.getString("firstname"), r.getString("lastname"), null, r.getString("pf_observatii"),
                            r.getInt("id_country"), r.getInt("id_pers_juridica"), r.getString("email"),
                            r.getString("telefon_fix"), r.getString("fax"), r.getString("address"), r.getString("city"),
                            r.getString("locul_nasterii"), r.getString("cetatenie"), r.getString("nationalitate"),
                            r.getDate("data_nasterii"), r.getTimestamp("last_updated"));
                    person.setTelefonMobil(r.getString("telefon_mobil"));
                    person.setIdJudet(r.getInt("id_judet"));
                    clients.add(person);
                }
            }
        } finally {
            // Runs even when reading a row throws, so the statement is not left open.
            statement.close();
        }
        return clients;
    }
}
