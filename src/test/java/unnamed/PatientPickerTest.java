/*
 * Drives PatientPickerDialog on screen against the test database. Two patients are inserted, one
 * linked to a buletine row and one not. For each step the dialog opens, its panel is found with
 * ClientsTestSupport.find, and a patient is chosen in pacienti and a button clicked, both on the
 * EDT. The test checks the detail text and the selected, mustEdit and mustAdd fields each of the
 * buttons OK, Modifica and Pacient nou leaves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.ClientsTestSupport.find;
import static unnamed.ClientsTestSupport.insert;
import static unnamed.ClientsTestSupport.onEdt;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ro.ixsanix.clienti.ClientPersFizica;

public class PatientPickerTest {

    /**
     * Inserts a client with an address and a persoane_fizice row for it, and returns the client
     * id, not the person id; idBuletin 0 is used for the patient without a buletine row.
     */
    private static int person(String lastname, int idBuletin) throws Exception {
        int client = insert("insert into clients (city, address) values ('Iasi', 'Str. Florilor 2') returning id");
        insert("insert into persoane_fizice (id_client, firstname, lastname, id_buletin) values (?, 'Maria', ?, ?)"
                + " returning id", client, lastname, idBuletin);
        return client;
    }

    /** Opens the picker (modal) and gives its panel once shown. */
    private static PatientPickerPanel open() throws Exception {
        // invokeLater returns at once, while invokeAndWait would block here until the modal dialog
        // closed.
        SwingUtilities.invokeLater(() -> new PatientPickerDialog(null));
        return find(PatientPickerPanel.class);
    }

    private static void choose(PatientPickerPanel panel, int client) throws Exception {
        onEdt(() -> {
            // Finds the client by id among the combo items, skipping items that are not
            // ClientPersFizica.
            for (int i = 0; i < panel.pacienti.getItemCount(); i++) {
                Object item = panel.pacienti.getItemAt(i);
                if (item instanceof ClientPersFizica && ((ClientPersFizica) item).getId() == client) {
                    panel.pacienti.setSelectedIndex(i);
                }
            }
        });
    }

    private static void click(PatientPickerPanel panel, String text) throws Exception {
        onEdt(() -> {
            for (Component c : panel.getComponents()) {
                // Buttons are matched by label among the panel's direct children only.
                if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                    ((JButton) c).doClick();
                }
            }
        });
    }

    @Test
    public void choosingShowsCnpOrAddressAndTheButtonsSetTheResult() throws Exception {
        int card = insert("insert into buletine (cnp) values ('2900101223344') returning id");
        int withCard = person("Pacient-Buletin", card);
        int withoutCard = person("Pacient-Adresa", 0);

        PatientPickerPanel panel = open();
        choose(panel, withCard);
        // A patient with a card shows CNP: plus its number, while the one without shows Adresa:
        // plus the street address.
        assertEquals("CNP:2900101223344", panel.details.getText());
        click(panel, "OK");
        assertEquals(withCard, panel.selected);
        // OK also stores as selectedClient the very object held in the combo's selected field.
        assertSame(panel.pacienti.selected, panel.selectedClient);
        assertFalse(panel.mustEdit || panel.mustAdd);

        panel = open();
        choose(panel, withoutCard);
        assertEquals("Adresa:Str. Florilor 2", panel.details.getText());
        click(panel, "Modifica");
        assertEquals(withoutCard, panel.selected);
        assertTrue(panel.mustEdit);

        panel = open();
        // Pacient nou needs no chosen patient: it sets selected to -1 and mustAdd, and closes the
        // dialog.
        click(panel, "Pacient nou");
        assertEquals(-1, panel.selected);
        assertTrue(panel.mustAdd);
        assertFalse(panel.dialog.isShowing());
    }
}
