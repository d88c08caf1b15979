/*
 * Gson adapter that writes and reads ClientInfo as a JSON object keyed by numeric field ids, which
 * the FieldIdWriter turns into names and the FieldIdReader turns back. Writing emits bdID,
 * clientName, pcName, commonAttr and attributes in that order, with the two maps going through
 * adapters from the shared Gson. Reading fills a new ClientInfo from whatever keys appear, in any
 * order, so absent fields keep their values from a new ClientInfo.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class  ClientInfoAdapter extends TypeAdapter implements JsonFieldWriter {
    private FieldIdReader nameReader;
    private FieldIdWriter nameWriter;
    private Gson gson;

    public ClientInfoAdapter(Gson gson, FieldIdReader nameReader, FieldIdWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        final ClientInfo values = (ClientInfo) value;
        writer.beginObject();
        // the object never equals its own fields, so every field is written
        if ((Object) values != values.bdID) {
            // Ids 124, 165, 489, 121 and 200 must stay the same as the cases in read, or a written
            // object will not read back.
            nameWriter.writeField(writer, 124);
            writer.value(values.bdID);
        }
        if ((Object) values != values.clientName) {
            nameWriter.writeField(writer, 165);
            writer.value(values.clientName);
        }
        if ((Object) values != values.pcName) {
            nameWriter.writeField(writer, 489);
            writer.value(values.pcName);
        }
        if ((Object) values != values.commonAttr) {
            nameWriter.writeField(writer, 121);
            Map commonAttr = values.commonAttr;
            // The map adapter is looked up by GsonAdapterUtil from the declared Map of String to
            // String type and from the value itself.
            GsonAdapterUtil.getTypeAdapter(gson, new StringMapTypeToken(), commonAttr).write(writer, commonAttr);
        }
        if ((Object) values != values.attributes) {
            nameWriter.writeField(writer, 200);
            Map attributes = values.attributes;
            GsonAdapterUtil.getTypeAdapter(gson, new AttributesTypeToken(), attributes).write(writer, attributes);
        }
        writer.endObject();
   }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A JSON null in place of the object is consumed and yields null rather than an empty
        // ClientInfo.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        final ClientInfo result = new ClientInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = nameReader.readField(reader);
            // This is checked before the switch so every known field can take an explicit JSON
            // null. The null clears the field and is consumed with nextNull.
            final boolean notNull = (reader.peek() != JsonToken.NULL);
            switch (fieldId) {
                case 121:
                    if (notNull) {
                        result.commonAttr = (Map) gson.getAdapter(new StringMapTypeToken()).read(reader);
                    } else {
                        result.commonAttr = null;
                        reader.nextNull();
                    }
                    break;
                case 124:
                    if (notNull) {
                        // String fields also accept a JSON boolean, so true under id 124 becomes
                        // the string "true". Numbers are read by nextString as their text.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.bdID = reader.nextString();
                        } else {
                            result.bdID = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        result.bdID = null;
                        reader.nextNull();
                    }
                    break;
                case 165:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.clientName = reader.nextString();
                        } else {
                            result.clientName = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        result.clientName = null;
                        reader.nextNull();
                    }
                    break;
                case 200:
                    if (notNull) {
                        result.attributes = (Map) gson.getAdapter(new AttributesTypeToken()).read(reader);
                    } else {
                        result.attributes = null;
                        reader.nextNull();
                    }
                    break;
                case 489:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.pcName = reader.nextString();
                        } else {
                            result.pcName = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        result.pcName = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // An unknown id has its whole value skipped, nested objects included, so extra
                    // keys do not break reading.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }
}
