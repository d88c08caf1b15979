/*
 * Gson adapter that writes and reads Credentials as a JSON object keyed by numeric field ids,
 * which the FieldIdWriter turns into names and the FieldIdReader turns back. Every field is
 * written, nulls included, in the order url, user, password, account, checksum. Reading accepts
 * keys in any order, fills a new Credentials and skips unknown ids. The Gson passed to the
 * constructor is not kept.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class  CredentialsAdapter extends TypeAdapter implements CodeAdapter {
    private FieldIdReader nameReader;
    private FieldIdWriter nameWriter;

    public CredentialsAdapter(Gson gson, FieldIdReader nameReader, FieldIdWriter nameWriter) {
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        final Credentials credentials = (Credentials) value;
        writer.beginObject();
        // the object never equals its own fields, so every field is written
        if ((Object) credentials != credentials.url) {
            // The ids 191, 533, 266, 535 and 512 pair with the cases in read; changing one side
            // alone loses that field on a round trip.
            nameWriter.writeField(writer, 191);
            // JsonWriter.value given a null string writes a JSON null, which read turns back into
            // a null field.
            writer.value(credentials.url);
        }
        if ((Object) credentials != credentials.user) {
            nameWriter.writeField(writer, 533);
            writer.value(credentials.user);
        }
        if ((Object) credentials != credentials.password) {
            nameWriter.writeField(writer, 266);
            writer.value(credentials.password);
        }
        if ((Object) credentials != credentials.account) {
            nameWriter.writeField(writer, 535);
            writer.value(credentials.account);
        }
        if ((Object) credentials != credentials.checksum) {
            nameWriter.writeField(writer, 512);
            writer.value(credentials.checksum);
        }
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A JSON null in place of the object is skipped and read as a null Credentials.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        final Credentials result = new Credentials();
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = nameReader.readField(reader);
            // This is peeked once per key before the switch, so each field case can consume either
            // a value or an explicit null.
            final boolean stringNotNull = (reader.peek() != JsonToken.NULL);
            switch (fieldId) {
                case 512:
                    if (stringNotNull) {
                        // A boolean value is kept as its text, so false under id 512 gives the
                        // checksum "false"; other scalars go through nextString.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.checksum = reader.nextString();
                        } else {
                            result.checksum = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        // The null is consumed before the field is cleared so the reader moves on
                        // to the next key.
                        reader.nextNull();
                        result.checksum = null;
                    }
                    break;
                case 191:
                    if (stringNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.url = reader.nextString();
                        } else {
                            result.url = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        reader.nextNull();
                        result.url = null;
                    }
                    break;
                case 535:
                    if (stringNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.account = reader.nextString();
                        } else {
                            result.account = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        reader.nextNull();
                        result.account = null;
                    }
                    break;
                case 533:
                    if (stringNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.user = reader.nextString();
                        } else {
                            result.user = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        reader.nextNull();
                        result.user = null;
                    }
                    break;
                case 266:
                    if (stringNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            result.password = reader.nextString();
                        } else {
                            result.password = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        reader.nextNull();
                        result.password = null;
                    }
                    break;
                default:
                    // An unknown id has its whole value skipped, so extra keys are ignored instead
                    // of failing the read.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }
}
