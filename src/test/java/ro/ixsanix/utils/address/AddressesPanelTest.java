/*
 * Runs the read-only multi-line addresses panel against a client with two stored addresses. A
 * local HTTP server answers the geocoding search. The test first writes an address config file
 * that sets the display pattern, points the Nominatim URL at that server and puts a geocoding
 * button on the latitude field. It then adds an address through the edit dialog and geocodes it.
 * Finally it edits an existing row by double click, checking the table after each step. The after
 * step stops the server and disposes the frame.
 */
package ro.ixsanix.utils.address;

import static org.junit.Assert.assertEquals;
import static unnamed.ClientsTestSupport.find;
import static unnamed.ClientsTestSupport.insert;
import static unnamed.ClientsTestSupport.onEdt;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import ro.ixsanix.utils.geolocation.openstreetmap.NominatimGeocodeButton;
import unnamed.ClientRegistry;

public class AddressesPanelTest {

    private HttpServer nominatim;
    private String query;
    private JFrame frame;

    @After
    public void close() throws Exception {
        // Both fields are set only inside the test, so this cleanup assumes the test got past
        // creating them.
        nominatim.stop(0);
        onEdt(frame::dispose);
    }

    /**
     * Builds the JSON stored in client_addresses, keyed by field name; the values are pasted in
     * without escaping, so they must not contain quotes.
     */
    private static String address(String city, String street, String number) {
        return "{\"fields\":{\"CITY\":\"" + city + "\",\"STREET_NAME\":\"" + street + "\",\"HOUSE_NO\":\"" + number + "\"}}";
    }

    /** Answers OK to the editor, then waits for the table to show {@code row}. */
    private static void ok(AddressEditPanel editor, JTable table, int index, String row) throws Exception {
        // The editor sits inside an option pane, so its ancestor pane is found and given OK, which
        // closes the dialog.
        onEdt(() -> ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, editor))
                .setValue(JOptionPane.OK_OPTION));
        // Polls up to 200 times at 50 ms, about 10 seconds, until row index shows the expected
        // text; the assertion after the loop reports the value if it never does.
        for (int i = 0; i < 200 && !(table.getRowCount() > index && row.equals(table.getValueAt(index, 0))); i++) {
            Thread.sleep(50);
        }
        assertEquals(row, table.getValueAt(index, 0));
    }

    @Test
    public void listsAddsEditsAndGeocodesAddresses() throws Exception {
        // Port 0 lets the system choose a free port, which is read back later to build the URL in
        // the config file.
        nominatim = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        nominatim.createContext("/search", exchange -> {
            // Keeps the decoded query string so the test can check what the button sent; the fixed
            // answer holds one place with its latitude and longitude as strings.
            query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            byte[] body = "[{\"place_id\":1,\"lat\":\"44.4361414\",\"lon\":\"26.1027202\",\"display_name\":\"Strada Lalelelor\"}]"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        nominatim.start();
        // Written before the panel is built; the pattern turns CITY Cluj, STREET_NAME Motilor and
        // HOUSE_NO 3 into "Str. Motilor nr. 3, Cluj", and the latitude field's button is set to
        // fill both coordinate fields.
        Files.write(new File(AddressConfig.FILE_NAME).toPath(), ("{\"defaultFormatter\":\"Str. #{STREETNAME} nr. #{HOUSENO},"
                + " #{CITY}\",\"nominatimUrl\":\"http://127.0.0.1:" + nominatim.getAddress().getPort() + "/\","
                + "\"editPanel\":{\"columnConstraints\":\"[][grow][]\",\"fields\":["
                + "{\"field\":\"CITY\",\"label\":\"Oras\",\"layout\":\"wrap\",\"mandatory\":true},"
                + "{\"field\":\"STREET_NAME\",\"label\":\"Strada\",\"layout\":\"wrap\"},"
                + "{\"field\":\"HOUSE_NO\",\"label\":\"Numar\",\"layout\":\"wrap\"},"
                + "{\"field\":\"GPS_LATITUDE\",\"label\":\"Lat\",\"layout\":\"wrap\",\"buttonClassname\":\""
                + NominatimGeocodeButton.class.getName() + "\",\"updateOtherFields\":[\"GPS_LATITUDE\",\"GPS_LONGITUDE\"]},"
                + "{\"field\":\"GPS_LONGITUDE\",\"label\":\"Lon\",\"layout\":\"wrap\"}]}}").getBytes(StandardCharsets.UTF_8));
        // Two addresses are stored, and the table is expected to list them in insertion order,
        // Motilor before Avram Iancu.
        int client = insert("insert into clients (city) values ('Cluj') returning id");
        insert("insert into client_addresses (id_client, address) values (?, ?) returning id", client,
                address("Cluj", "Motilor", "3"));
        insert("insert into client_addresses (id_client, address) values (?, ?) returning id", client,
                address("Turda", "Avram Iancu", "12"));

        AddressesPanelMultiLineReadOnly panel = new AddressesPanelMultiLineReadOnly();
        onEdt(() -> {
            panel.doStuff();
            try {
                panel.loadFromClient(ClientRegistry.getInstance().getClient(client));
            } catch (Exception e) {
                // Wraps checked exceptions in an unchecked one, so the code run on the event
                // thread throws nothing checked.
                throw new IllegalStateException(e);
            }
            frame = new JFrame();
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
        });
        JTable table = AddressesPanelMultiLineReadOnly.tableOf(panel);
        assertEquals(2, table.getRowCount());
        assertEquals("Str. Motilor nr. 3, Cluj", table.getValueAt(0, 0));
        assertEquals("Str. Avram Iancu nr. 12, Turda", table.getValueAt(1, 0));

        // "Adresa noua": typed parts, then the geocoding button
        SwingUtilities.invokeLater(() -> button(panel, "Adresa noua").doClick());
        AddressEditPanel editor = find(AddressEditPanel.class);
        onEdt(() -> {
            editor.setValue(AddressFieldType.CITY, "Bucuresti");
            editor.setValue(AddressFieldType.STREET_NAME, "Lalelelor");
            editor.setValue(AddressFieldType.HOUSE_NO, "5");
            button(editor, "Cauta GPS").doClick();
        });
        // The query is the typed parts formatted with the same pattern as the table, plus
        // format=jsonv2.
        assertEquals("q=Str. Lalelelor nr. 5, Bucuresti&format=jsonv2", query);
        assertEquals("44.4361414", editor.getValue(AddressFieldType.GPS_LATITUDE));
        assertEquals("26.1027202", editor.getValue(AddressFieldType.GPS_LONGITUDE));
        // The new address becomes row 2, after the two stored ones, and panel.added keeps it with
        // the coordinates the search filled in.
        ok(editor, table, 2, "Str. Lalelelor nr. 5, Bucuresti");
        assertEquals("44.4361414", panel.added.get(0).address.getField(AddressFieldType.GPS_LATITUDE));

        // a double click edits the row
        SwingUtilities.invokeLater(() -> {
            table.setRowSelectionInterval(0, 0);
            // A synthetic click with a click count of 2 at 5,5 on the selected first row opens the
            // editor for that row.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        AddressEditPanel edited = find(AddressEditPanel.class);
        assertEquals("Motilor", edited.getValue(AddressFieldType.STREET_NAME));
        onEdt(() -> edited.setValue(AddressFieldType.HOUSE_NO, "7"));
        // Only the house number changes, so row 0 becomes "Str. Motilor nr. 7, Cluj" in place.
        ok(edited, table, 0, "Str. Motilor nr. 7, Cluj");
    }

    /**
     * Depth-first search for a JButton with exactly this text; returns the first match, or null.
     */
    private static JButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            JButton found = c instanceof Container ? button((Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
