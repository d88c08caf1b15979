package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.utils.address.AddressFieldType;

/** Gson type of the fields an address field's button fills. */
public final class UpdateFieldsToken extends TypeToken<List<AddressFieldType>> {
}
