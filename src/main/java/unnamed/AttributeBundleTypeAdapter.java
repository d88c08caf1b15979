/*
 * Serializes AttributeBundle objects to JSON objects and reads them back through Gson, with member
 * names written by keyWriter and read by keyReader as numeric codes. write emits the attributes
 * field under code 195 and the values field under code 285, each through an adapter that
 * AdapterResolver picks. read maps the same two codes back to those fields and asks gson for the
 * adapter by type token alone. A round trip works only while both methods keep the same code for
 * each field.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AttributeBundleTypeAdapter extends TypeAdapter implements CodeAdapter {
    private Gson gson;
    private CodeReader keyReader;
    private CodeWriter keyWriter;

    public AttributeBundleTypeAdapter(Gson gson,
                                       CodeReader keyReader,
                                       CodeWriter keyWriter) {
        this.gson = gson;
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    /**
     * A null value becomes a JSON null rather than an empty object, and read turns that JSON null
     * back into null.
     */
    public final void write(JsonWriter writer, Object val) throws IOException {
        if (val == null) {
            writer.nullValue();
            return;
        }
        AttributeBundle value = (AttributeBundle) val;
        Gson gson = this.gson;
        CodeWriter keyWriter = this.keyWriter;
        writer.beginObject();
        // The object is never its own field, so the fields are always written.
        if (value != value.attributes) {
            keyWriter.writeKey(writer, 195);
            // A new AttributeMapToken is built on every call, so the nested adapter is resolved again for
            // each object written.
            AdapterResolver.resolve(gson, new AttributeMapToken(), value.attributes).write(writer, value.attributes);
        }
        if (value != value.values) {
            keyWriter.writeKey(writer, 285);
            AdapterResolver.resolve(gson, new ValueListToken(), value.values).write(writer, value.values);
        }
        writer.endObject();
    }

    public final Object read(JsonReader reader) throws IOException {
        if(reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        AttributeBundle instance;
        instance = new AttributeBundle();
        Gson gson = this.gson;
        CodeReader keyReader = this.keyReader;
        reader.beginObject();
        // Members may come in any order, and a repeated code overwrites the earlier value. A field
        // whose code never appears keeps whatever the AttributeBundle constructor gave it.
        while (reader.hasNext()) {
            int nameIndex = keyReader.readKey(reader);
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (nameIndex) {
                case 195:
                    if (notNull) {
                        instance.attributes = gson.getAdapter(new AttributeMapToken()).read(reader);
                    } else {
                        instance.attributes = null;
                        reader.nextNull();
                    }
                    break;
                case 285:
                    if (notNull) {
                        instance.values = gson.getAdapter(new ValueListToken()).read(reader);
                    } else {
                        instance.values = null;
                        reader.nextNull();
                    }
                    break;
                // Codes other than 195 and 285 have their value skipped, so extra members are
                // ignored instead of failing the read.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }
}
