package unnamed;

import java.util.Collection;

import javax.swing.JComboBox;

/** Combo boxes whose first item is a placeholder meaning "all" / "none". */
public final class ComboBoxHelper {

    public static final String PLACEHOLDER = "-";

    private ComboBoxHelper() {
    }

    /** True when an item other than the placeholder at index 0 is selected. */
    public static boolean anythingButAllSelected(JComboBox combo) {
        // Index 0 is the placeholder and -1 means no selection, so both read as "all". This holds
        // only for combos filled with the placeholder.
        return combo.getSelectedIndex() > 0;
    }

    /** Replaces the combo's items with {@code items}, after the placeholder when {@code withPlaceholder}. */
    public static void replaceItemsForCombo(JComboBox combo, Collection items, boolean withPlaceholder) {
        combo.removeAllItems();
        // Without the placeholder, index 0 is a real item.
        if (withPlaceholder) {
            combo.addItem(PLACEHOLDER);
        }
        for (Object item : items) {
            combo.addItem(item);
        }
    }
}
