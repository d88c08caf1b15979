package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import ro.ixsanix.utils.address.AddressFieldType;

/** Gson type of a structured address's fields. */
public final class FieldMapToken extends TypeToken<Map<AddressFieldType, String>> {
}
