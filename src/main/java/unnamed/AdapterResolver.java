/*
 * Four static aliases that hand their arguments unchanged to GsonAdapters.adapterFor and return
 * its adapter. resolve and forType take a reflective Type, and resolve and forToken take a
 * TypeToken, so callers using either name and either kind of declared type reach the same lookup.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * GsonAdapters.adapterFor under the names some generated code uses.
 */
public final class AdapterResolver {

    private AdapterResolver() {
    }

    public static TypeAdapter resolve(Gson gson, Type declared, Object value) {
        return GsonAdapters.adapterFor(gson, declared, value);
    }

    public static TypeAdapter resolve(Gson gson, TypeToken declared, Object value) {
        return GsonAdapters.adapterFor(gson, declared, value);
    }

    public static TypeAdapter forToken(Gson gson, TypeToken declared, Object value) {
        return GsonAdapters.adapterFor(gson, declared, value);
    }

    public static TypeAdapter forType(Gson gson, Type declared, Object value) {
        return GsonAdapters.adapterFor(gson, declared, value);
    }
}
