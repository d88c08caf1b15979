package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/** Gson type of a client's address parts. */
public final class VectorTypeToken extends TypeToken<Vector<String>> {
}
