package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Gson adapter for Settings with one numeric key per field: primary 476, secondary 71, properties
 * 195, options 516, labels 441, entries 202, mode 347, scale 372, caption 363.
 */
public final class SettingsTypeAdapter extends TypeAdapter implements CodeAdapter {
    private Gson gson;
    private CodeReader keyReader;
    private CodeWriter keyWriter;

    public SettingsTypeAdapter(Gson gson,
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
        Settings value = (Settings) val;
        Gson gson = this.gson;
        CodeWriter keyWriter = this.keyWriter;
        jr.beginObject();
        // primary, secondary and scale are primitives, so they are written on every call, even
        // when they hold 0.
        keyWriter.writeKey(jr, 476);
        jr.value(Integer.valueOf(value.primary));
        keyWriter.writeKey(jr, 71);
        jr.value(Integer.valueOf(value.secondary));
        // The object is never its own field, so the fields are always written.
        if ((Object) value != value.properties) {
            keyWriter.writeKey(jr, 195);
            AdapterResolver.resolve(gson, new PropertyMapToken(), value.properties).write(jr, value.properties);
        }
        if ((Object) value != value.options) {
            keyWriter.writeKey(jr, 516);
            AdapterResolver.resolve(gson, new OptionMapToken(), value.options).write(jr, value.options);
        }
        if ((Object) value != value.labels) {
            keyWriter.writeKey(jr, 441);
            AdapterResolver.resolve(gson, new LabelMapAdapter(), value.labels).write(jr, value.labels);
        }
        if ((Object) value != value.entries) {
            keyWriter.writeKey(jr, 202);
            AdapterResolver.resolve(gson, new EntryListAdapter(), value.entries).write(jr, value.entries);
        }
        // Both mode and caption are written as JSON strings, and a null field comes out as a JSON
        // null.
        if ((Object) value != value.mode) {
            keyWriter.writeKey(jr, 347);
            jr.value(value.mode);
        }
        keyWriter.writeKey(jr, 372);
        Double scale = Double.valueOf(value.scale);
        // scale is boxed and goes through Gson's double adapter, so the configured Gson settings
        // decide how NaN or infinity are treated.
        AdapterResolver.resolve(gson, double.class, scale).write(jr, scale);
        if ((Object) value != value.caption) {
            keyWriter.writeKey(jr, 363);
            jr.value(value.caption);
        }
        jr.endObject();
    }

    public final Object read(JsonReader reader) throws IOException {
        if(reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        Settings instance1;
        instance1 = new Settings();
        Gson gson = this.gson;
        CodeReader keyReader = this.keyReader;
        JsonReader reader1 = reader;
        reader1.beginObject();
        while (reader1.hasNext()) {
            int key = keyReader.readKey(reader1);
            // nb is peeked before each value so that a null can be consumed with nextNull instead
            // of being passed to a typed reader.
            boolean nb = reader1.peek() != JsonToken.NULL;
            switch (key) {
                case 71:
                    if (nb) {
                        // nextInt raises NumberFormatException for text or a fractional number; it
                        // is rethrown as JsonSyntaxException so callers see one parse error type.
                        try{
                            instance1.secondary = reader1.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null cannot go into the int field, so secondary keeps its previous
                        // value.
                        reader1.nextNull();
                    }
                    break;
                case 195:
                    if (nb) {
                        instance1.properties = (Map) gson.getAdapter(new PropertyMapToken()).read(reader1);
                    } else {
                        instance1.properties = null;
                        reader1.nextNull();
                    }
                    break;
                case 202:
                    if (nb) {
                        instance1.entries = (List) gson.getAdapter(new EntryListAdapter()).read(reader1);
                    } else {
                        instance1.entries = null;
                        reader1.nextNull();
                    }
                    break;
                case 347:
                    if (nb) {
                        // nextString does not accept a boolean token, so true or false is read
                        // separately and stored as "true" or "false".
                        if(reader1.peek() != JsonToken.BOOLEAN) {
                            instance1.mode = reader1.nextString();
                        } else {
                            instance1.mode = Boolean.toString(reader1.nextBoolean());
                        }
                    } else {
                        instance1.mode = null;
                        reader1.nextNull();
                    }
                    break;
                case 363:
                    if (nb) {
                        if(reader1.peek() != JsonToken.BOOLEAN) {
                            instance1.caption = reader1.nextString();
                        } else {
                            instance1.caption = Boolean.toString(reader1.nextBoolean());
                        }
                    } else {
                        instance1.caption = null;
                        reader1.nextNull();
                    }
                    break;
                case 372:
                    if (nb) {
                        // A null scale is consumed and ignored, leaving the current double value
                        // unchanged.
                        instance1.scale = ((Double) gson.getAdapter(Double.class).read(reader1)).doubleValue();
                    } else {
                        reader1.nextNull();
                    }
                    break;
                case 441:
                    if (nb) {
                        instance1.labels = (Map) gson.getAdapter(new LabelMapAdapter()).read(reader1);
                    } else {
                        instance1.labels = null;
                        reader1.nextNull();
                    }
                    break;
                case 476:
                    if (nb) {
                        try{
                            instance1.primary = reader1.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null primary is skipped the same way, so an int field never gets null.
                        reader1.nextNull();
                    }
                    break;
                case 516:
                    if (nb) {
                        instance1.options = (Map) gson.getAdapter(new OptionMapToken()).read(reader1);
                    } else {
                        instance1.options = null;
                        reader1.nextNull();
                    }
                    break;
                default:
                    reader1.skipValue();
                    break;
            }
        }
        reader1.endObject();
        return instance1;
    }
}
