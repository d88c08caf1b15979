/*
 * Builds an address form from an AddressEditPanelHeader. Each header field becomes a separator, a
 * combo box (when it has enumerated values) or a text field, stored in inputs under its
 * AddressFieldType and filled from the given address. getValue and setValue read and write those
 * inputs; getAddress lays their values over a copy of the original fields. edit() repeats a modal
 * OK/Cancel dialog until every mandatory field is filled. Field buttons, created by class name,
 * look values up from the current getAddress() and write them back through setValue.
 */
package ro.ixsanix.utils.address;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/** The address editor: one input per field of the {@link AddressEditPanelHeader}, laid out as it says. */
public class AddressEditPanel extends JPanel {

    /**
     * Kept for missingField(), which walks the fields in header order.
     */
    private final AddressEditPanelHeader header;
    /**
     * Fields that have no input here are carried over from this address into getAddress().
     */
    private final StructuredAddress original;
    /**
     * One input per field type; if the header repeats a type, the later input replaces the earlier
     * one here, and the earlier one stays on screen but is no longer read.
     */
    private final Map<AddressFieldType, JComponent> inputs = new HashMap<>();

    public AddressEditPanel(AddressEditPanelHeader header, StructuredAddress address) {
        super(new MigLayout(header.getLayoutConstraints(), header.getColumnConstraints(), header.getRowConstraints()));
        this.header = header;
        this.original = address;
        for (AddressEditPanelField field : header.getFields()) {
            if (field.isSeparator()) {
                // A separator takes the field's layout and gets no label and no input.
                add(new JSeparator(), field.getLayout());
                continue;
            }
            JComponent input;
            if (field.getEnumeratedValues() != null) {
                input = new JComboBox<>(field.getEnumeratedValues().toArray(new String[0]));
            } else {
                JTextField text = new JTextField(20);
                // The text starts read-only and becomes editable, and stays so, after a click with
                // at least that many clicks; with 2, a double-click unlocks it.
                if (field.getEditableClickCount() > 0) {
                    text.setEditable(false);
                    text.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            if (e.getClickCount() >= field.getEditableClickCount()) {
                                text.setEditable(true);
                            }
                        }
                    });
                }
                input = text;
            }
            // Registered before setValue, because setValue finds the input through this map.
            inputs.put(field.getField(), input);
            String value = address.getField(field.getField());
            setValue(field.getField(), value);
            // Example: a visible field not marked visible-if-no-initial-value, whose address value
            // is empty, is hidden with its label; hidden inputs stay in the map and are still
            // read.
            boolean visible = field.isVisible() && (field.isVisibleIfNoInitialValue() || Validators.correctString(value));
            JLabel label = new JLabel(field.isMandatory() ? field.getLabel() + " *" : field.getLabel());
            label.setVisible(visible);
            input.setVisible(visible);
            input.setFocusable(field.isFocusable());
            input.setFocusCycleRoot(field.isFocusCycleRoot());
            add(label);
            // With a button, the input goes in under default constraints and the field's layout
            // goes to the button.
            if (field.getButtonClassname() == null) {
                add(input, field.getLayout());
            } else {
                add(input);
                add(createButton(field), field.getLayout());
            }
        }
    }

    private AddressFieldButton createButton(AddressEditPanelField field) {
        try {
            // The named class needs a public no-argument constructor; a class that is not an
            // AddressFieldButton fails with a ClassCastException, which the catch below does not
            // catch.
            AddressFieldButton button = (AddressFieldButton) Class.forName(field.getButtonClassname())
                    .getDeclaredConstructor().newInstance();
            button.addActionListener(e -> {
                try {
                    // The lookup sees the address as it is being edited, including values not yet
                    // confirmed.
                    Map<AddressFieldType, String> found = button.lookup(getAddress());
                    // Only types listed in updateOtherFields and present in the result are
                    // written; other inputs keep their values.
                    for (AddressFieldType type : field.getUpdateOtherFields()) {
                        if (found.containsKey(type)) {
                            setValue(type, found.get(type));
                        }
                    }
                } catch (Exception ex) {
                    Logger.logException(this, ex);
                    JOptionPane.showMessageDialog(this, ex.getMessage(), button.getText(), JOptionPane.WARNING_MESSAGE);
                }
            });
            return button;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + field.getButtonClassname(), e);
        }
    }

    /** The text of a field's input, or null when it is empty or the field has no input. */
    public String getValue(AddressFieldType type) {
        JComponent input = inputs.get(type);
        // A combo's selected item is cast to String; a type with no input gives null.
        String value = input instanceof JTextField ? ((JTextField) input).getText()
                : input instanceof JComboBox ? (String) ((JComboBox) input).getSelectedItem() : null;
        return Validators.correctString(value) ? value : null;
    }

    public void setValue(AddressFieldType type, String value) {
        JComponent input = inputs.get(type);
        // A type with no input is ignored.
        if (input instanceof JTextField) {
            ((JTextField) input).setText(value);
        } else if (input instanceof JComboBox) {
            ((JComboBox) input).setSelectedItem(value);
        }
    }

    /** The edited address: the given one's fields with the inputs' values. */
    public StructuredAddress getAddress() {
        StructuredAddress address = new StructuredAddress();
        // A new address is filled, so the original one is left unchanged.
        address.fields.putAll(original.fields);
        for (AddressFieldType type : inputs.keySet()) {
            // Each type with an input is removed first, so clearing an input drops that field
            // instead of keeping the original value.
            address.fields.remove(type);
            if (getValue(type) != null) {
                address.setField(type, getValue(type));
            }
        }
        return address;
    }

    /** The first mandatory field left empty, or null. */
    private AddressEditPanelField missingField() {
        // Hidden fields are checked too, so a hidden mandatory field with no value keeps the
        // dialog from closing.
        for (AddressEditPanelField field : header.getFields()) {
            if (field.isMandatory() && getValue(field.getField()) == null) {
                return field;
            }
        }
        return null;
    }

    /** Edits {@code address} in a modal dialog over {@code parent}: the edited copy, or null when cancelled. */
    public static StructuredAddress edit(Component parent, StructuredAddress address) {
        // The panel is built once, so when the dialog reopens after a warning it still holds what
        // the user typed.
        AddressEditPanel panel = new AddressEditPanel(AddressConfig.get().getEditPanel(), address);
        // Cancel or closing the dialog leaves the loop and returns null; OK with a mandatory field
        // empty shows a warning and reopens the dialog.
        while (JOptionPane.showConfirmDialog(parent, panel, "Adresa", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            AddressEditPanelField missing = panel.missingField();
            if (missing == null) {
                return panel.getAddress();
            }
            JOptionPane.showMessageDialog(parent, "Completati " + missing.getLabel(), "Adresa",
                    JOptionPane.WARNING_MESSAGE);
        }
        return null;
    }
}
