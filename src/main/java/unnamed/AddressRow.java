package unnamed;

import ro.ixsanix.utils.address.StructuredAddress;

/** An address as listed in the addresses panel; a hidden one is left out of the list. */
public class AddressRow extends AddressItem {

    /**
     * False on creation; set it to leave the row out of the list.
     */
    public boolean hidden;

    public AddressRow(int id, StructuredAddress address) {
        super(id, address);
    }
}
