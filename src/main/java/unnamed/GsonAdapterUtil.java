/*
 * Forwards both overloads unchanged to GsonAdapters.adapterFor, so a non-null value's runtime
 * class replaces a plain-class, Object or type-variable declared type; the TypeToken form unwraps
 * first.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * GsonAdapters.adapterFor under the name some generated code uses.
 */
public final class GsonAdapterUtil {

    private GsonAdapterUtil() {
    }

    public static TypeAdapter getTypeAdapter(Gson gson, Type declared, Object value) {
        return GsonAdapters.adapterFor(gson, declared, value);
    }

    public static TypeAdapter getTypeAdapter(Gson gson, TypeToken declared, Object value) {
        return GsonAdapters.adapterFor(gson, declared, value);
    }
}
