/*
 * A form of six labelled fields above a row of four buttons, which holds the sheet being edited.
 * Each listener is built with this panel. The static accessors expose its fields, current sheet
 * and parent panel to code outside it. loadFisa fills or clears the fields and re-reads the owner
 * list. setStatus parses the number and tyre sizes, resolves or creates the owner, saves the
 * sheet, reloads the form with it and refreshes the parent's sheet list.
 */
package ro.ixsanix.restaurant.modules.hotelanvelope;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import unnamed.Anvelopa;
import unnamed.ArgParser;
import unnamed.EditFisaFocusListener;
import unnamed.EditFisaIntegralButtonListener;
import unnamed.EditFisaIntegralListener;
import unnamed.EditFisaKeyListener;
import unnamed.EditFisaNewListener;
import unnamed.EditFisaResetListener;
import unnamed.EditFisaRestituireListener;
import unnamed.Fisa;
import unnamed.FisaEntry;
import unnamed.FisaRepository;
import unnamed.FisaStatus;
import unnamed.Notifier;

/**
 * The sheet editor: the sheet number (typing a stored number and Enter looks the sheet up), the owner (a stored
 * one, or a new name typed in), the tyres, and the buttons that store the sheet with a status.
 */
public class EditFisaPanel extends JPanel {

    /** The number field: it selects its text whenever it gains focus, so a number can be typed over. */
    public static class LookupField extends JTextField {
        public LookupField(int columns) {
            super(columns);
        }

        /**
         * Selecting all makes the next typed key replace the whole number.
         */
        public void activate() {
            selectAll();
        }
    }

    private final HotelAnvelopePanel hotelPanel;
    private final LookupField numberField = new LookupField(8);
    /**
     * Holds FisaEntry items from the repository. When the user types a name instead, its selected
     * item is a String, and setStatus tells the two apart with instanceof.
     */
    private final JComboBox<Object> entryCombo = new JComboBox<Object>();
    private final JTextField widthField = new JTextField(5);
    private final JTextField heightField = new JTextField(5);
    private final JTextField diameterField = new JTextField(5);
    private final JTextField descriptionField = new JTextField(20);
    /**
     * Null while the editor is clear. It is set by every loadFisa, including the one after a save.
     */
    private Fisa currentFisa;

    public EditFisaPanel(HotelAnvelopePanel hotelPanel) {
        super(new GridBagLayout());
        this.hotelPanel = hotelPanel;
        // Editable so that an owner not yet stored can be typed in by name.
        entryCombo.setEditable(true);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        String[] labels = { "Numar fisa", "Client", "Latime", "Inaltime", "Diametru", "Descriere" };
        Component[] fields = { numberField, entryCombo, widthField, heightField, diameterField, descriptionField };
        // Row i places its label in column 0 and its field across columns 1-3. For example,
        // "Diametru" sits in row 4, and the fields span the width of three of the four button
        // columns below.
        for (int i = 0; i < labels.length; i++) {
            gbc.gridx = 0;
            gbc.gridy = i;
            gbc.gridwidth = 1;
            add(new JLabel(labels[i]), gbc);
            gbc.gridx = 1;
            gbc.gridwidth = 3;
            add(fields[i], gbc);
        }
        numberField.addFocusListener(new EditFisaFocusListener(this));
        numberField.addKeyListener(new EditFisaKeyListener(this));

        JButton bNew = new JButton("Fisa noua");
        JButton bIntegral = new JButton("Platita integral");
        JButton bRestituire = new JButton("Restituire");
        JButton bReset = new JButton("Renunta");
        bNew.addActionListener(new EditFisaNewListener(this));
        bIntegral.addActionListener(new EditFisaIntegralButtonListener(this));
        bIntegral.setToolTipText("F2");
        // F2 is bound at window level, so it works from any focused field in the window. It goes
        // to its own listener class rather than the button's.
        registerKeyboardAction(new EditFisaIntegralListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        bRestituire.addActionListener(new EditFisaRestituireListener(this));
        bReset.addActionListener(new EditFisaResetListener(this));
        JButton[] buttons = { bNew, bIntegral, bRestituire, bReset };
        // The buttons take row 6, one column each from 0 to 3.
        gbc.gridy = labels.length;
        gbc.gridwidth = 1;
        for (int i = 0; i < buttons.length; i++) {
            gbc.gridx = i;
            add(buttons[i], gbc);
        }
        // Starting with null clears every field and also fills the owner list for the first time.
        loadFisa(null);
    }

    /** Shows the sheet, or clears the editor for null; the owner list is re-read. */
    public void loadFisa(Fisa fisa) {
        currentFisa = fisa;
        // Owners are re-read on each load so that one added by setStatus appears. The selection is
        // set after the refill, since removeAllItems clears it.
        entryCombo.removeAllItems();
        for (FisaEntry entry : FisaRepository.getInstance().getEntries()) {
            entryCombo.addItem(entry);
        }
        entryCombo.setSelectedItem(fisa != null ? fisa.entry : null);
        numberField.setText(fisa != null ? String.valueOf(fisa.numar) : "");
        widthField.setText(fisa != null ? ArgParser.formatNumber(fisa.anvelopa.width) : "");
        heightField.setText(fisa != null ? ArgParser.formatNumber(fisa.anvelopa.height) : "");
        diameterField.setText(fisa != null ? ArgParser.formatNumber(fisa.anvelopa.diameter) : "");
        descriptionField.setText(fisa != null ? fisa.anvelopa.description : "");
    }

    /**
     * Stores the sheet shown (number, owner, tyres) with that status, keeps it loaded and refreshes the list. An
     * owner name typed in is stored as a new owner.
     */
    public static void setStatus(EditFisaPanel p, FisaStatus status) {
        Anvelopa anvelopa;
        int numar;
        try {
            // All four numbers are parsed before anything is stored. A blank or non-numeric value,
            // such as a width of "20,5" with a comma, shows the message and saves nothing. The
            // description is not checked and may be empty.
            numar = Integer.parseInt(p.numberField.getText().trim());
            anvelopa = new Anvelopa(Double.parseDouble(p.widthField.getText().trim()),
                    Double.parseDouble(p.heightField.getText().trim()),
                    Double.parseDouble(p.diameterField.getText().trim()), p.descriptionField.getText());
        } catch (NumberFormatException e) {
            Notifier.showMessage("Hotel anvelope", "Numarul fisei si dimensiunile trebuie sa fie numere", e.getMessage());
            return;
        }
        Object owner = p.entryCombo.getSelectedItem();
        // A blank typed name leaves the sheet without an owner. Any other typed name is stored as
        // a new owner, and the entry addEntry returns is used. A selected FisaEntry passes through
        // unchanged.
        if (owner instanceof String) {
            owner = ((String) owner).isBlank() ? null : FisaRepository.getInstance().addEntry((String) owner);
        }
        Fisa fisa = new Fisa(numar, (FisaEntry) owner, anvelopa, status);
        FisaRepository.getInstance().save(fisa);
        // Reloading re-reads the owners, so a newly added owner is in the list and selected.
        p.loadFisa(fisa);
        p.hotelPanel.fisePanel.refresh();
    }

    /**
     * Returns the same field as getNumberField, but typed as LookupField so callers can use
     * activate.
     */
    public static LookupField getLookupField(EditFisaPanel p) {
        return p.numberField;
    }

    public static JTextField getNumberField(EditFisaPanel p) {
        return p.numberField;
    }

    public static JComboBox<Object> getEntryCombo(EditFisaPanel p) {
        return p.entryCombo;
    }

    public static JTextField getWidthField(EditFisaPanel p) {
        return p.widthField;
    }

    public static JTextField getHeightField(EditFisaPanel p) {
        return p.heightField;
    }

    public static JTextField getDiameterField(EditFisaPanel p) {
        return p.diameterField;
    }

    public static JTextField getDescriptionField(EditFisaPanel p) {
        return p.descriptionField;
    }

    /** Where focus goes after a sheet number is found: the first tyre field. */
    public static Component getNextFocusField(EditFisaPanel p) {
        return p.widthField;
    }

    public static Fisa getCurrentFisa(EditFisaPanel p) {
        return p.currentFisa;
    }

    public static HotelAnvelopePanel getHotelPanel(EditFisaPanel p) {
        return p.hotelPanel;
    }
}
