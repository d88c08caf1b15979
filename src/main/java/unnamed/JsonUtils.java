/*
 * Parses a whole JSON file into the given class with a default Gson; the reader closes even when
 * parsing throws.
 */
package unnamed;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import com.google.gson.Gson;

/** Reads JSON files with plain Gson. */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static Object read(String file, Class type) throws IOException {
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, type);
        }
    }
}
