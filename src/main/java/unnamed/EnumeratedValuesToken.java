package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of an address field's allowed values. */
public final class EnumeratedValuesToken extends TypeToken<List<String>> {
}
