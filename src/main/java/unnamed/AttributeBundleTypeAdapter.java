package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Gson adapter for AttributeBundle; attributes uses key 195 and values uses key 285, and read and
 * write must keep the same pairing.
 */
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

    public final void write(JsonWriter jr, Object val) throws IOException {
        if (val == null) {
            jr.nullValue();
            return;
        }
        AttributeBundle value = (AttributeBundle) val;
        Gson gson = this.gson;
        CodeWriter keyWriter = this.keyWriter;
        jr.beginObject();
        // The object is never its own field, so the fields are always written.
        if ((Object) value != value.attributes) {
            keyWriter.writeKey(jr, 195);
            // A new AttributeMapToken is built on every call, so the nested adapter is resolved again for
            // each object written.
            AdapterResolver.resolve(gson, new AttributeMapToken(), value.attributes).write(jr, value.attributes);
        }
        if ((Object) value != value.values) {
            keyWriter.writeKey(jr, 285);
            AdapterResolver.resolve(gson, new ValueListToken(), value.values).write(jr, value.values);
        }
        jr.endObject();
    }

    /**
     * Returns null for a JSON null and otherwise always builds a new AttributeBundle; fields
     * absent from the input keep their constructor defaults.
     */
    public final Object read(JsonReader jr) throws IOException {
        if(jr.peek() == JsonToken.NULL) {
            jr.skipValue();
            return null;
        }
        AttributeBundle instance;
        instance = new AttributeBundle();
        Gson gson = this.gson;
        CodeReader keyReader = this.keyReader;
        jr.beginObject();
        while (jr.hasNext()) {
            int ei = keyReader.readKey(jr);
            boolean nb = jr.peek() != JsonToken.NULL;
            switch (ei) {
                case 195:
                    if (nb) {
                        instance.attributes = (Map) gson.getAdapter(new AttributeMapToken()).read(jr);
                    } else {
                        instance.attributes = null;
                        jr.nextNull();
                    }
                    break;
                case 285:
                    if (nb) {
                        instance.values = (List) gson.getAdapter(new ValueListToken()).read(jr);
                    } else {
                        instance.values = null;
                        jr.nextNull();
                    }
                    break;
                default:
                    // An unknown key has its whole value skipped, nested structures included, so
                    // the reader stays aligned on the next name.
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        return instance;
    }
}
