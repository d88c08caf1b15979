/*
 * Serializes IntPair objects to JSON objects that hold the two Integer fields first and second
 * under codes 282 and 476, and reads them back. write puts each code through keyWriter and the
 * value through the Integer adapter that AdapterResolver picks. read takes codes from keyReader
 * and reads values with gson's Integer adapter. Both methods use the same code-to-field pairing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class IntPairTypeAdapter extends TypeAdapter implements CodeAdapter {

    private Gson gson;

    private CodeReader keyReader;

    private CodeWriter keyWriter;

    public IntPairTypeAdapter(Gson gson, CodeReader keyReader, CodeWriter keyWriter) {
        this.gson = gson;
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    public final void write(JsonWriter writer, Object val) throws IOException {
        if (val == null) {
            writer.nullValue();
            return;
        }
        IntPair value = (IntPair) val;
        Gson gson = this.gson;
        CodeWriter keyWriter = this.keyWriter;
        writer.beginObject();
        // The object is never its own field, so the fields are always written.
        if ((Object) value != value.first) {
            keyWriter.writeKey(writer, 282);
            AdapterResolver.resolve(gson, Integer.class, value.first).write(writer, value.first);
        }
        if ((Object) value != value.second) {
            keyWriter.writeKey(writer, 476);
            AdapterResolver.resolve(gson, Integer.class, value.second).write(writer, value.second);
        }
        writer.endObject();
    }

    public final Object read(JsonReader reader) throws IOException {
        IntPair instance = null;
        int nameIndex;
        boolean notNull;
        // A JSON null is consumed, and read returns the still-null instance instead of an IntPair.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            instance = new IntPair();
            Gson gson = this.gson;
            CodeReader keyReader = this.keyReader;
            reader.beginObject();
            while (reader.hasNext()) {
                nameIndex = keyReader.readKey(reader);
                // Peeking first lets a JSON null set the boxed field to null through nextNull
                // instead of going through the Integer adapter.
                notNull = reader.peek() != JsonToken.NULL;
                switch (nameIndex) {
                    case 282:
                        if (notNull) {
                            instance.first = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            instance.first = null;
                            reader.nextNull();
                        }
                        break;
                    case 476:
                        if (notNull) {
                            instance.second = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            instance.second = null;
                            reader.nextNull();
                        }
                        break;
                    // Unknown codes are skipped. A repeated code keeps the last value read, so two
                    // members that both decode to 282, with values 1 and then 2, leave first = 2.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }
        return instance;
    }
}
