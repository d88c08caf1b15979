/*
 * Exercises the entry and exit card readers against a live database. BeforeClass inserts a
 * contract type, one client with a natural-person record and a 3600-second
 * abonamenteCheckInSeconds setting, then initializes the monitoring module. Each test uses its own
 * card built from RUN, so reruns on the same database don't collide. Outcomes are read back from
 * the alert and pontaj tabs' tables, or from the subscriptions and checkins rows.
 */
package ro.ixsanix.acces.soyal.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ClientsTestSupport.insert;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.monitor.gui.AlertePanel;
import ro.ixsanix.pontaj.gui.PontajPanel;
import ro.ixsanix.restaurant.modules.monitorizare.Module;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.SoyalPacketCodec;
import unnamed.TransactionManager;

public class AccessReadersTest {

    /**
     * nanoTime mod 10^8 has at most eight digits, so it fits under card()'s kind prefix; it also
     * suffixes names so rows left by earlier runs don't match.
     */
    static final long RUN = Math.floorMod(System.nanoTime(), 100000000L);
    static int lunar;
    static int client;

    @BeforeClass
    public static void rows() throws Exception {
        // The type is stored as "LUNAR"+RUN while entry() lists "lunar"+RUN; the tests that expect
        // entry to open depend on the reader accepting this pair.
        lunar = insert("insert into contract_types (name) values (?) returning id", "LUNAR" + RUN);
        client = insert("insert into clients (city) values ('Iasi') returning id");
        insert("insert into persoane_fizice (id_client, firstname, lastname) values (?, 'Ana', ?) returning id", client,
                "Pop" + RUN);
        // The upsert sets the value to 3600 whether or not the setting row already exists.
        insert("insert into settings (name, value) values ('abonamenteCheckInSeconds', '3600')"
                + " on conflict (name) do update set value = excluded.value returning 1");
        new Module().initialize(new String[0], new Hashtable());
    }

    static InReader entry(boolean deduct) {
        InReader reader = new InReader("poarta", deduct);
        // The reader accepts "ANUAL" and this run's contract type.
        reader.setTipAbonamente(new Vector<>(List.of("ANUAL", "lunar" + RUN)));
        return reader;
    }

    /**
     * Inserts a subscription for the shared client with the given card, status and remaining
     * entries (null for no count), of this run's type, expiring 30 days from now, and returns its
     * id.
     */
    static int subscription(String card, int status, Integer entriesLeft) throws Exception {
        return insert("insert into subscriptions (id_client, card, name, status, id_contract_type, expiry_date, entries_left)"
                + " values (?, ?, 'Abonament', ?, ?, now() + interval '30 days', ?) returning id", client, card, status,
                lunar, entriesLeft);
    }

    /** The rows ("status|text") of a tab's table whose last column contains {@code text}. */
    static List<String> rows(AbstractListPanel panel, String text) {
        panel.doStuff();
        // The table is the view of the scroll pane that is the panel's first child.
        JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            String row = "";
            for (int j = 0; j < table.getColumnCount(); j++) {
                // The cells of a row are joined with "|", e.g. 5, 2024, x gives "5|2024|x".
                row += (j == 0 ? "" : "|") + table.getValueAt(i, j);
            }
            // The text is searched in the whole joined row, first cell included; the kept string
            // drops that first cell, so "5|2024|x" is stored as "2024|x".
            if (row.contains(text)) {
                rows.add(row.substring(row.indexOf('|') + 1));
            }
        }
        return rows;
    }

    static List<String> events(String text) {
        return rows(new AlertePanel(), text);
    }

    static String card(int kind) {
        // The result is ten zero-padded digits: kind followed by RUN in the low eight; for kind 2
        // and RUN 1234 it is 2*10^8+1234 = "0200001234".
        return String.format("%010d", kind * 100000000L + RUN);
    }

    static short[] packet(String card, int ext) {
        long number = Long.parseLong(card);
        // The card number's four low bytes go in big-endian order, followed by ext; for 200001234
        // = 0x0BEBC6D2 that is 11, 235, 198, 210.
        short[] command = {9, 1, 2, (short) (number >> 24 & 0xFF), (short) (number >> 16 & 0xFF),
            (short) (number >> 8 & 0xFF), (short) (number & 0xFF), (short) ext};
        return SoyalPacketCodec.wrapData(command, (short) 0, command.length);
    }

    @Test
    public void staffCardChecksInAndOutAndShowsInPontaj() throws Exception {
        String card = card(1);
        insert("insert into agents (name, card) values (?, ?) returning id", "Ion" + RUN, card);
        // A card in the agents table opens entry without deduction; exit with ext 2 is then
        // accepted.
        assertTrue(entry(false).getResponse(card, new Date()));
        assertTrue(new OutReader().getResponse(packet(card, 2)));

        // The agent's pontaj row (first cell dropped) holds today's date, an entry time and an
        // exit time; java.sql.Date prints the date as yyyy-mm-dd.
        List<String> rows = rows(new PontajPanel(), "Ion" + RUN);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches(new java.sql.Date(System.currentTimeMillis()) + "\\|\\d\\d:\\d\\d:\\d\\d\\|\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void activeSubscriptionOpensChargesOncePerWindowAndExitIsStored() throws Exception {
        String card = card(2);
        int id = subscription(card, 1, 1);
        InReader reader = entry(true);
        // A second entry within the window opens again without another charge. The single entry is
        // spent once, which leaves entries_left at 0.
        assertTrue(reader.getResponse(card, new Date()));
        assertTrue(reader.getResponse(card, new Date()));
        List<String> events = events("Pop" + RUN + " Ana (valabil");
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(1).matches("1\\|.* Pop" + RUN + " Ana \\(valabil pana la .*, 0 intrari\\)"));
        // The two events differ only in their status cell: substring(2) drops the one-digit status
        // and its "|".
        assertEquals(events.get(0).substring(2), events.get(1).substring(2));
        assertEquals(0, insert("select entries_left from subscriptions where id = ?", id));

        // two hours later (outside the window) the exhausted subscription cannot be charged again
        insert("update checkins set date = date - interval '2 hours' where id_client = ? returning 1", client);
        // Once the earlier check-in lies two hours back, outside the 3600-second window, a
        // subscription with 0 entries left is refused and stays at 0.
        assertFalse(reader.getResponse(card, new Date()));
        assertEquals(0, insert("select entries_left from subscriptions where id = ?", id));

        // a subscription without a count (entries_left null) opens on every entry
        String unlimited = card(6);
        int other = subscription(unlimited, 1, null);
        assertTrue(reader.getResponse(unlimited, new Date()));
        // The shift applies to every check-in of the shared client, since both subscriptions
        // belong to it.
        insert("update checkins set date = date - interval '2 hours' where id_client = ? returning 1", client);
        assertTrue(reader.getResponse(unlimited, new Date()));
        assertEquals(1, insert("select count(*) from subscriptions where id = ? and entries_left is null", other));

        // The exit is expected to add exactly one checkin row with is_exit set for this client.
        assertTrue(new OutReader().getResponse(packet(card, 2)));
        assertEquals(1, insert("select count(*) from checkins where id_client = ? and is_exit", client));
    }

    @Test
    public void suspendedSubscriptionAndUnknownCardAreRefusedWithTheirEvents() throws Exception {
        String card = card(3);
        subscription(card, 4, null);
        assertFalse(entry(false).getResponse(card, new Date()));
        // The refusal event for a status-4 subscription has status 4 and names the client and the
        // card.
        assertTrue(events(card).get(0).matches("4\\|.* Nici un ab valid pt : Pop" + RUN + " Ana card : " + card));

        String unknown = card(4);
        assertFalse(entry(false).getResponse(unknown, new Date()));
        // A card with no subscription and no agent is logged as "Card necunoscut" with status 4.
        assertTrue(events(unknown).get(0).matches("4\\|.* Card necunoscut " + unknown));
    }

    @Test
    public void withoutConfiguredTypesClientsAreRefused() throws Exception {
        String card = card(5);
        subscription(card, 1, null);
        InReader reader = new InReader("poarta", false);
        reader.setTipAbonamente(new Vector<>());
        // With an empty type list, even an active subscription is refused and no event is written
        // for its card.
        assertFalse(reader.getResponse(card, new Date()));
        assertEquals(List.of(), events(card));
        // Closes this thread's connection when the test ends.
        TransactionManager.getInstance().close();
    }
}
