package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Gson's adapter for a value about to be written: for a value of a plain class (or of a field
 * declared Object) the adapter of the value's runtime class, as Gson's own reflective writing
 * picks it; otherwise the adapter of the declared type. The generated toJson methods call it
 * under several names.
 */
public final class GsonAdapters {

    private GsonAdapters() {
    }

    public static TypeAdapter adapterFor(Gson gson, Type declared, Object value) {
        Type type = declared;
        // Object.class is itself a Class, so any plain class declared takes the value's runtime
        // class: a field declared Number holding an Integer is written with Integer's adapter. A
        // type variable has no adapter of its own, so it is replaced the same way. A parameterized
        // type such as List<String> keeps its declared adapter. A null value always keeps the
        // declared type.
        if (value != null && (declared == Object.class || declared instanceof TypeVariable || declared instanceof Class)) {
            type = value.getClass();
        }
        return gson.getAdapter(TypeToken.get(type));
    }

    public static TypeAdapter adapterFor(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared.getType(), value);
    }

    /**
     * The methods below are aliases of adapterFor, one for each name the generated toJson methods
     * call. All of them choose the same adapter.
     */
    public static TypeAdapter getTypeAdapter(Gson gson, Type declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter getTypeAdapter(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter getAdapter(Gson gson, Type declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter getAdapter(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter typeAdapter(Gson gson, Type declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter typeAdapter(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter adapterOf(Gson gson, Type declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter adapterOf(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter adapterForClass(Gson gson, Type declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter adapterForClass(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter adapterForType(Gson gson, Type declared, Object value) {
        return adapterFor(gson, declared, value);
    }

    public static TypeAdapter adapterForType(Gson gson, TypeToken declared, Object value) {
        return adapterFor(gson, declared, value);
    }
}
