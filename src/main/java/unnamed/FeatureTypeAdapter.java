/*
 * Maps the three FeatureType constants to enum codes and back through keyWriter.writeEnumKey and
 * keyReader.readEnumKey. PRICES goes to 182, AVAILABLE_IN_THIS_ROLE to 10 and WEIGHT_MODIFIER to
 * 462, and read reverses that table.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FeatureTypeAdapter extends TypeAdapter implements CodeAdapter {

    private CodeReader keyReader;

    private CodeWriter keyWriter;

    public FeatureTypeAdapter(CodeReader keyReader, CodeWriter keyWriter) {
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Null is written as a JSON null, and any other unlisted value is passed on as code
            // -1.
            keyWriter.writeEnumKey(writer, value == FeatureType.PRICES ? 182 : value == FeatureType.AVAILABLE_IN_THIS_ROLE ? 10 : value == FeatureType.WEIGHT_MODIFIER ? 462 : - 1);
        }
    }

    public final Object read(JsonReader jr) throws IOException {
        int key = keyReader.readEnumKey(jr);
        Object obj = null;
        switch (key) {
            case 10:
                obj = FeatureType.AVAILABLE_IN_THIS_ROLE;
                break;
            case 462:
                obj = FeatureType.WEIGHT_MODIFIER;
                break;
            case 182:
                obj = FeatureType.PRICES;
                break;
        }
        // A code missing from the switch, -1 included, returns null.
        return obj;
    }
}
