package unnamed;

import ro.ixsanix.utils.address.StructuredAddress;

/** One address of a client: its row id (0 while not stored) and the address. */
public class AddressItem {

    public int id;
    /**
     * Replaced in place when the address is edited in the panel.
     */
    public StructuredAddress address;

    public AddressItem(int id, StructuredAddress address) {
        this.id = id;
        this.address = address;
    }
}
