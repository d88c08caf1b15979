/*
 * Serializes Settings objects to JSON objects and reads them back, with member names written and
 * read as numeric codes by keyWriter and keyReader. write emits the int fields primary and
 * secondary, the maps and the list through adapters from AdapterResolver, the strings mode and
 * caption directly, and scale through the double adapter. read walks the members in whatever order
 * they come and dispatches on the code. It relies on write and read using the same code for each
 * field, for example 476 for primary and 71 for secondary.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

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

    public final void write(JsonWriter out, Object val) throws IOException {
        if (val == null) {
            out.nullValue();
            return;
        }
        Settings value = (Settings) val;
        Gson gson = this.gson;
        CodeWriter keyWriter = this.keyWriter;
        out.beginObject();
        // primary, secondary and scale are primitives, so they are written on every call with no
        // null check.
        keyWriter.writeKey(out, 476);
        out.value(Integer.valueOf(value.primary));
        keyWriter.writeKey(out, 71);
        out.value(Integer.valueOf(value.secondary));
        // The object is never its own field, so the fields are always written.
        if ((Object) value != value.properties) {
            keyWriter.writeKey(out, 195);
            AdapterResolver.resolve(gson, new PropertyMapToken(), value.properties).write(out, value.properties);
        }
        if ((Object) value != value.options) {
            keyWriter.writeKey(out, 516);
            AdapterResolver.resolve(gson, new OptionMapToken(), value.options).write(out, value.options);
        }
        if ((Object) value != value.labels) {
            keyWriter.writeKey(out, 441);
            AdapterResolver.resolve(gson, new LabelMapToken(), value.labels).write(out, value.labels);
        }
        if ((Object) value != value.entries) {
            keyWriter.writeKey(out, 202);
            AdapterResolver.resolve(gson, new EntryListToken(), value.entries).write(out, value.entries);
        }
        // The cast to Object lets the final Settings class be compared with a String. mode and
        // caption go through out.value, which writes a null String as a JSON null.
        if ((Object) value != value.mode) {
            keyWriter.writeKey(out, 347);
            out.value(value.mode);
        }
        keyWriter.writeKey(out, 372);
        // scale is boxed so that the adapter resolved for double.class can write it.
        Double scale = Double.valueOf(value.scale);
        AdapterResolver.resolve(gson, double.class, scale).write(out, scale);
        if ((Object) value != value.caption) {
            keyWriter.writeKey(out, 363);
            out.value(value.caption);
        }
        out.endObject();
    }

    public final Object read(JsonReader reader) throws IOException {
        // A JSON null is consumed and gives a null Settings.
        if(reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        Settings settings;
        settings = new Settings();
        Gson gson = this.gson;
        CodeReader keyReader = this.keyReader;
        reader.beginObject();
        while (reader.hasNext()) {
            // readKey runs before the peek, so the peek sees this member's value rather than its
            // name.
            int key = keyReader.readKey(reader);
            // notNull is peeked before each value so that a null can be consumed with nextNull instead
            // of being passed to a typed reader.
            boolean notNull = reader.peek() != JsonToken.NULL;
            // Codes absent from the switch have their value skipped, and a repeated code keeps the
            // last value read.
            switch (key) {
                case 71:
                    if (notNull) {
                        try{
                            // nextInt rejects values that are not whole ints, such as 1.5 or "x",
                            // with a NumberFormatException. That exception is rethrown as a
                            // JsonSyntaxException.
                            settings.secondary = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null cannot be stored in a primitive field, so it is consumed and
                        // secondary keeps the value the Settings constructor gave it.
                        reader.nextNull();
                    }
                    break;
                case 195:
                    if (notNull) {
                        settings.properties = gson.getAdapter(new PropertyMapToken()).read(reader);
                    } else {
                        settings.properties = null;
                        reader.nextNull();
                    }
                    break;
                case 202:
                    if (notNull) {
                        settings.entries = gson.getAdapter(new EntryListToken()).read(reader);
                    } else {
                        settings.entries = null;
                        reader.nextNull();
                    }
                    break;
                case 347:
                    if (notNull) {
                        // A JSON boolean is kept as its text, so true becomes "true". Other
                        // scalars go through nextString, which also returns a number as its text,
                        // so 5 becomes "5".
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            settings.mode = reader.nextString();
                        } else {
                            settings.mode = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        settings.mode = null;
                        reader.nextNull();
                    }
                    break;
                case 363:
                    if (notNull) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            settings.caption = reader.nextString();
                        } else {
                            settings.caption = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        settings.caption = null;
                        reader.nextNull();
                    }
                    break;
                case 372:
                    if (notNull) {
                        // Only a non-null token reaches the Double adapter, whose result is then
                        // unboxed into the primitive field.
                        settings.scale = gson.getAdapter(Double.class).read(reader).doubleValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 441:
                    if (notNull) {
                        settings.labels = gson.getAdapter(new LabelMapToken()).read(reader);
                    } else {
                        settings.labels = null;
                        reader.nextNull();
                    }
                    break;
                case 476:
                    if (notNull) {
                        try{
                            settings.primary = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // As with secondary, a null leaves primary unchanged.
                        reader.nextNull();
                    }
                    break;
                case 516:
                    if (notNull) {
                        settings.options = gson.getAdapter(new OptionMapToken()).read(reader);
                    } else {
                        settings.options = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject consumes the closing brace, so the reader is left positioned after this object
        // for the caller.
        reader.endObject();
        return settings;
    }
}
