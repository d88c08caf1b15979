/*
 * Starts the handheld server Module twice, once filtered and once unfiltered, then reads one JSON
 * line from each port and compares its sectii and locations arrays with the database. Rows are
 * inserted through ProductBarcodeTest.insert, and their ids are kept in two lists so the after
 * hook can delete them.
 */
package ro.ixsanix.restaurant.modules.pda5;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeTest;
import unnamed.TestDb;
import unnamed.TransactionManager;

/** The handheld server over loopback TCP: the sections and locations named by -sectii / -locations, else all. */
public class Pda5ServerTest {

    /**
     * Parallel lists: index i holds the category and the location made for the same name, and
     * remove walks both lists by that index.
     */
    final List<Integer> sectii = new ArrayList<>(), locations = new ArrayList<>();

    @Test
    public void handheldReceivesTheNamedSectionsAndLocationsElseAll() throws Exception {
        TestDb.configure();
        for (String name : new String[] {"Bar i11", "Bucatarie i11", "Terasa i11"}) {
            sectii.add(ProductBarcodeTest.insert("insert into categories (label) values (?) returning id", name));
            locations.add(ProductBarcodeTest.insert("insert into locations (nume) values (?) returning id", "Salon " + name));
        }
        TransactionManager.getInstance().commit();

        int port = ProductBarcodeTest.freePort();
        // Passes the section ids at indexes 0 and 2 and the location ids at indexes 1 and 2, so
        // the reply must name exactly Bar i11 and Terasa i11, then Salon Bucatarie i11 and Salon
        // Terasa i11.
        new Module().initialize(new String[] {"-sectii", sectii.get(0) + "," + sectii.get(2),
                "-locations", locations.get(1) + "," + locations.get(2), "-pda4serverport", "" + port}, new Hashtable());
        JsonObject setup = receive(port);
        assertEquals(List.of("Bar i11", "Terasa i11"), names(setup.getAsJsonArray("sectii")));
        assertEquals(List.of("Salon Bucatarie i11", "Salon Terasa i11"), names(setup.getAsJsonArray("locations")));

        int allPort = ProductBarcodeTest.freePort();
        new Module().initialize(new String[] {"-pda4serverport", "" + allPort}, new Hashtable());
        JsonObject all = receive(allPort);
        // Without filters, each array size must equal that table's count of rows with status 1,
        // and the Salon Bar i11 location left out above must now appear.
        assertEquals(count("categories"), all.getAsJsonArray("sectii").size());
        assertEquals(count("locations"), all.getAsJsonArray("locations").size());
        assertEquals(true, names(all.getAsJsonArray("locations")).contains("Salon Bar i11"));
    }

    @After
    public void remove() throws Exception {
        for (int i = 0; i < sectii.size(); i++) {
            // Deletes also go through insert, and ' returning id' gives them a result set for
            // executeQuery.
            ProductBarcodeTest.insert("delete from categories where id = ? returning id", sectii.get(i));
            ProductBarcodeTest.insert("delete from locations where id = ? returning id", locations.get(i));
        }
        TransactionManager.getInstance().commit();
        TransactionManager.getInstance().close();
    }

    static JsonObject receive(int port) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            // Only the first line sent after the connection opens is read and parsed.
            return JsonParser.parseString(new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine())
                    .getAsJsonObject();
        }
    }

    static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        for (JsonElement element : array) {
            names.add(element.getAsJsonObject().get("nume").getAsString());
        }
        return names;
    }

    static int count(String table) throws Exception {
        // Relies on insert returning the first column of the first row, which here is the count.
        return ProductBarcodeTest.insert("select count(*) from " + table + " where status = 1");
    }
}
