/*
 * Edits the payment types kept by RestLogic. reload() sets the table's data and refills the
 * promotion and accounting-type combos; setEditedPaymentType copies one PaymentType into the
 * editor widgets and remembers it, or clears them for a new type. A row selection loads that row
 * into the editor. The static accessors at the end hand the panel's widgets, edited type, model
 * and logic to code that takes the panel as an argument. A PaymentTypePanelRefresher registered
 * for PAYMENT_TYPES_CHANGED is given this panel.
 */
package ro.ixsanix.utils.plati;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.ComboBoxHelper;
import unnamed.DeletePaymentTypeListener;
import unnamed.PaymentType;
import unnamed.PaymentTypeCatalog;
import unnamed.PaymentTypePanelRefresher;
import unnamed.PaymentTypeTableModel;
import unnamed.ReportTableModel;
import unnamed.SavePaymentTypeListener;
import unnamed.TipContabilSource;

/**
 * The payment types screen: the editor (name, cash register code, promotion, accounting type, four flags), the
 * table of payment types, and Nou / Salveaza / Sterge. Clicking a row edits that type; Nou clears the editor.
 */
public class TipPlataPanel extends JPanel {

    /**
     * Must match CLASSES in order and length; the Boolean columns are drawn as check boxes.
     */
    private static final String[] COLUMNS = {"Denumire", "Cod casa marcat", "Implicit", "Tip contabil", "Promotie",
            "Cere comentariu", "Cere parola", "Document de plata"};
    private static final Class[] CLASSES = {String.class, String.class, Boolean.class, String.class, String.class,
            Boolean.class, Boolean.class, Boolean.class};

    /**
     * The same object is also returned as a TipContabilSource and as a PaymentTypeCatalog, so
     * RestLogic is both.
     */
    private RestLogic logic = RestLogic.getInstance();
    private JTextField labelField = new JTextField(20);
    private JTextField ecrMappingField = new JTextField(5);
    private JComboBox promoCombo = new JComboBox();
    private JComboBox tipContabilCombo = new JComboBox();
    private JCheckBox defaultCheck = new JCheckBox("Implicit");
    private JCheckBox requestCommentCheck = new JCheckBox("Cere comentariu");
    private JCheckBox requestPasswordCheck = new JCheckBox("Cere parola");
    private JCheckBox documentDePlataCheck = new JCheckBox("Document de plata");
    /**
     * The row-to-cell mapping is done by PaymentTypeTableModel, which is given this panel.
     */
    private ReportTableModel model = new ReportTableModel(COLUMNS, CLASSES, new PaymentTypeTableModel(this));
    private JTable table = new JTable(model);
    /**
     * Null while a new type is being entered, because setEditedPaymentType stores its argument
     * before putting in the blank template.
     */
    private PaymentType editedPaymentType;

    public TipPlataPanel() {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The editor uses a four-column grid: three rows of labels, inputs and flags, then the
        // buttons, then the table.
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(new JLabel("Denumire"), gbc);
        gbc.gridx++;
        add(labelField, gbc);
        gbc.gridx++;
        add(new JLabel("Cod casa marcat"), gbc);
        gbc.gridx++;
        add(ecrMappingField, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        add(new JLabel("Promotie"), gbc);
        gbc.gridx++;
        add(promoCombo, gbc);
        gbc.gridx++;
        add(new JLabel("Tip contabil"), gbc);
        gbc.gridx++;
        add(tipContabilCombo, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        add(defaultCheck, gbc);
        gbc.gridx++;
        add(requestCommentCheck, gbc);
        gbc.gridx++;
        add(requestPasswordCheck, gbc);
        gbc.gridx++;
        add(documentDePlataCheck, gbc);

        JPanel buttons = new JPanel();
        JButton bNew = new JButton("Nou");
        // Nou clears the selection and the editor, so Salveaza then works on a new type.
        bNew.addActionListener(e -> setEditedPaymentType(null));
        buttons.add(bNew);
        JButton bSave = new JButton("Salveaza");
        bSave.addActionListener(new SavePaymentTypeListener(this, this));
        buttons.add(bSave);
        JButton bDelete = new JButton("Sterge");
        bDelete.addActionListener(new DeletePaymentTypeListener(this, this));
        buttons.add(bDelete);
        gbc.gridy++;
        gbc.gridx = 0;
        // The gridwidth of 4 stays set for the table row below, since the same constraints object
        // is reused.
        gbc.gridwidth = 4;
        add(buttons, gbc);

        // Single selection, so each row selection loads exactly one type.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(e -> {
            // Adjusting events are skipped so a click loads the row once; index -1, from a cleared
            // selection, is ignored, so clearSelection() inside setEditedPaymentType does not
            // reload the editor.
            if (!e.getValueIsAdjusting() && table.getSelectedRow() >= 0) {
                // The view row is used as the model index; no sorter is set, so they match.
                setEditedPaymentType((PaymentType) model.data.elementAt(table.getSelectedRow()));
            }
        });
        gbc.gridy++;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        // Only the table gets weight and fills both ways, so it takes the extra space.
        gbc.weighty = 1;
        add(new JScrollPane(table), gbc);

        // reload() runs first so the combos have items before select() may pick index 0; the
        // change listener is added last.
        reload();
        setEditedPaymentType(null);
        logic.addListener(new PaymentTypePanelRefresher(this), RestLogic.PAYMENT_TYPES_CHANGED);
    }

    /** Re-reads the payment types into the table, and the promotions and accounting types into the combos. */
    public void reload() {
        // The whole data change also clears the table selection; the editor keeps its values and
        // editedPaymentType is not changed.
        model.data = logic.getPaymentTypes();
        ComboBoxHelper.replaceItemsForCombo(promoCombo, logic.getPromos(), true);
        ComboBoxHelper.replaceItemsForCombo(tipContabilCombo, logic.getTipContabilItems(), true);
        model.fireTableDataChanged();
    }

    /** Loads {@code paymentType} into the editor; null clears it for a new type. */
    public void setEditedPaymentType(PaymentType paymentType) {
        // Stored before the null case is swapped for the blank template.
        editedPaymentType = paymentType;
        if (paymentType == null) {
            table.clearSelection();
            // The blank template's numeric arguments are -1, its strings empty and its flags
            // false.
            paymentType = new PaymentType(-1, "", "", false, -1, -1, false, false, false, false);
        }
        labelField.setText(paymentType.label);
        ecrMappingField.setText(paymentType.ecrMapping);
        // When the lookup gives null, select() picks the combo's first item.
        select(promoCombo, logic.getPromo(paymentType.idPromo));
        select(tipContabilCombo, logic.getTipContabil(paymentType.idTipCont));
        defaultCheck.setSelected(paymentType.isDefault);
        requestCommentCheck.setSelected(paymentType.requestComment);
        requestPasswordCheck.setSelected(paymentType.requestPassword);
        documentDePlataCheck.setSelected(paymentType.documentDePlata);
    }

    private static void select(JComboBox combo, Object item) {
        if (item == null) {
            // Needs at least one item: on an empty combo, setSelectedIndex(0) throws an
            // IllegalArgumentException.
            combo.setSelectedIndex(0);
        } else {
            combo.setSelectedItem(item);
        }
    }

    /**
     * Static form of reload(), for callers that hold only the panel.
     */
    public static void onCatalogChanged(TipPlataPanel panel) {
        panel.reload();
    }

    /**
     * These accessors return the panel's own objects, not copies, so changes made through them
     * show in the editor.
     */
    public static TipContabilSource getTipContabilSource(TipPlataPanel panel) {
        return panel.logic;
    }

    public static PaymentTypeCatalog getPaymentTypeCatalog(TipPlataPanel panel) {
        return panel.logic;
    }

    public static JTextField getLabelField(TipPlataPanel panel) {
        return panel.labelField;
    }

    public static JTextField getEcrMappingField(TipPlataPanel panel) {
        return panel.ecrMappingField;
    }

    public static JComboBox getPromoCombo(TipPlataPanel panel) {
        return panel.promoCombo;
    }

    public static JComboBox getTipContabilCombo(TipPlataPanel panel) {
        return panel.tipContabilCombo;
    }

    /**
     * Null while the editor holds a new type, as after Nou.
     */
    public static PaymentType getEditedPaymentType(TipPlataPanel panel) {
        return panel.editedPaymentType;
    }

    public static ReportTableModel getPaymentTypesModel(TipPlataPanel panel) {
        return panel.model;
    }

    public static JCheckBox getDefaultCheck(TipPlataPanel panel) {
        return panel.defaultCheck;
    }

    public static JCheckBox getRequestCommentCheck(TipPlataPanel panel) {
        return panel.requestCommentCheck;
    }

    public static JCheckBox getRequestPasswordCheck(TipPlataPanel panel) {
        return panel.requestPasswordCheck;
    }

    public static JCheckBox getDocumentDePlataCheck(TipPlataPanel panel) {
        return panel.documentDePlataCheck;
    }
}
