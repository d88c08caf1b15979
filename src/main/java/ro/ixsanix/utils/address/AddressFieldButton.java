package ro.ixsanix.utils.address;

import java.io.IOException;
import java.util.Map;

import javax.swing.JButton;

/**
 * The button of an address field (its {@code buttonClassname}, created by class name): it looks values up for the
 * address being edited; the editor puts them into the field's {@code updateOtherFields}.
 */
public abstract class AddressFieldButton extends JButton {

    protected AddressFieldButton(String text) {
        super(text);
    }

    /**
     * Called on the event thread. Return only the fields to overwrite; an exception is shown as a
     * warning.
     */
    public abstract Map<AddressFieldType, String> lookup(StructuredAddress address) throws IOException;
}
