package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.utils.address.AddressEditPanelField;

/** Gson type of the address editor's field list. */
public final class HeaderFieldsToken extends TypeToken<List<AddressEditPanelField>> {
}
