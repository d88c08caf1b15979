/*
 * Checks that JsonExport's own toJson and fromJson produce the same JSON text as plain Gson
 * reflection on a two-order export, and that reading skips an unknown key placed first. A second
 * test puts fresh, unsaved entities into a HashSet and checks they can be found again. It also
 * checks that User.toString leaves out the two values the test treats as secrets.
 */
package ro.prinezo.android.foodtablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;

import ro.prinezo.android.foodtablet.Enums.status_comanda;
import ro.prinezo.android.foodtablet.dao.Categorie;
import ro.prinezo.android.foodtablet.dao.Menu_choice;
import ro.prinezo.android.foodtablet.dao.Menus;
import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Produs;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.android.foodtablet.dao.Sectie;
import ro.prinezo.android.foodtablet.dao.Servire;
import ro.prinezo.android.foodtablet.dao.Table;
import ro.prinezo.android.foodtablet.dao.Tva;
import ro.prinezo.android.foodtablet.dao.User;
import unnamed.FieldIdWriter;
import unnamed.FieldNameIndexAdapter;

public class JsonExportTest {

    /**
     * Builds one closed order with a single sale and a single payment. The id shifts the date by
     * that many seconds, e.g. id 2 gives 1700000002000 ms, which is the date set as lastOrder
     * below; the identifier becomes L1-2.
     */
    private static JsonExportBean order(int id, User user, Table table, Produs produs, String plata, double suma) {
        Orders order = new Orders(new Date(1700000000000L + id * 1000L), status_comanda.Inchis, user);
        order.setId(id);
        order.setId_table(table);
        JsonExportBean bean = new JsonExportBean();
        bean.setOrder(order);
        bean.setSales(Arrays.asList(new Sales(1, 12.5, 0, "bine facut", 2, 1, produs, order, new Servire("fel 1"))));
        bean.setCodLocatie("L1");
        bean.setUniqueOrderIdentifier("L1-" + id);
        // A single entry leaves no HashMap iteration order that could differ between the two
        // writers.
        HashMap<String, Double> plati = new HashMap<>();
        plati.put(plata, suma);
        bean.setPlati(plati);
        return bean;
    }

    @Test
    public void generatedCodeWritesAndReadsWhatPlainGsonDoes() throws Exception {
        Gson gson = new Gson();
        User user = new User("ana", 3, "Ana Pop", "x", false, "c1", null, null);
        Table table = new Table("Masa 4", true, new Date(1690000000000L), null);
        Categorie categorie = new Categorie("Pizza", true, "D1", 1, new Sectie("Bucatarie", true, null), null,
                new Tva(9, true, "B"));
        Produs produs = new Produs(25.0, "Margherita", true, "Bucatarie", "MARG", "P-7", null, categorie, null);
        JsonExport export = new JsonExport();
        export.setDataExport(new Date(1700000100000L));
        export.setFirstOrder(new Date(1700000001000L));
        export.setLastOrder(new Date(1700000002000L));
        export.setOrders(Arrays.asList(order(1, user, table, produs, "Numerar", 25.0),
                order(2, user, table, produs, "Card", 50.0)));

        StringWriter out = new StringWriter();
        // The writer comes from the same Gson, so the generated code and gson.toJson share one
        // configuration.
        JsonWriter writer = gson.newJsonWriter(out);
        // The anonymous FieldIdWriter overrides nothing, so only its default behaviour is used.
        export.toJson(gson, writer, new FieldIdWriter() {});
        writer.flush();
        String plain = gson.toJson(export);
        assertEquals(plain, out.toString());

        // Puts an unknown key holding a nested object and array right after the opening brace, so
        // fromJson must skip a whole value before it reaches the known fields.
        String withUnknownKey = "{\"necunoscut\":{\"a\":[1,2]}," + plain.substring(1);
        JsonExport read = new JsonExport();
        read.fromJson(gson, gson.newJsonReader(new java.io.StringReader(withUnknownKey)), new FieldNameIndexAdapter());
        // Exact string equality after re-serialising shows that each field survived the read and
        // that the skipped key left nothing behind.
        assertEquals(plain, gson.toJson(read));
    }

    @Test
    public void unsavedEntitiesHashAndAUserPrintsNoSecrets() {
        // None of these has an id yet, so finding each one in a HashSet checks that hashCode and
        // equals agree for unsaved entities.
        Object[] unsaved = {new Categorie(), new Produs(), new Sectie(), new Menus(), new Menu_choice()};
        for (Object entity : unsaved) {
            assertTrue(new HashSet<>(Arrays.asList(entity)).contains(entity));
        }
        String printed = new User("ana", 3, "Ana Pop", "parola9", false, "cod1", "cod2", "cod3").toString();
        // The printed text doubles as the failure message, so a failure shows what leaked.
        assertFalse(printed, printed.contains("parola9") || printed.contains("cod1"));
    }
}
