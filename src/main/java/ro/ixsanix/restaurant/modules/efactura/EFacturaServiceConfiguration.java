/*
 * Holds the e-invoice service settings: upload and status endpoints, extra request properties and
 * a date format, plus a transient reference. toJson and fromJson write and read these fields as
 * one JSON object keyed by numeric field ids, which FieldIdWriter and FieldIdReader turn into
 * keys, instead of by field names. The two methods must agree on the id for each field (uploadUrl
 * 321, statusUrl 65, requestProperties 132, dateFormat 2), or values land in the wrong field or
 * are skipped when read back.
 */
package ro.ixsanix.restaurant.modules.efactura;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.StringMapTypeToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class EFacturaServiceConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String uploadUrl;
    private String statusUrl;
    private Map<String, String> requestProperties;
    private String dateFormat;
    /**
     * Transient, so Java serialization and Gson's default reflective mapping both skip it, and
     * toJson never writes it; it is only filled through setEfacturaReference.
     */
    private transient String reference;

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Returns the stored map itself, so changes made by a caller are seen by this configuration.
     */
    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setEfacturaReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    /**
     * Each field's key comes from fieldIdWriter using the same id that fromJson switches on;
     * changing an id here without changing the matching case there breaks round trips.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
        out.beginObject();

        EFacturaServiceConfiguration instance = this;
        if (instance != (Object) this.uploadUrl) {
            fieldIdWriter.writeFieldName(out, 321);
            out.value(instance.uploadUrl);
        }
        if (instance != (Object) this.statusUrl) {
            fieldIdWriter.writeFieldName(out, 65);
            out.value(instance.statusUrl);
        }
        if (instance != this.requestProperties) {
            fieldIdWriter.writeFieldName(out, 132);
            // The map goes through the adapter that GsonAdapters resolves for the Map<String,
            // String> token, so its entries are written as a nested JSON object under id 132.
            TypeToken<Map<String, String>> typeToken = new StringMapTypeToken();
            Map requestProperties = instance.requestProperties;
            GsonAdapters.getAdapter(gson, typeToken, requestProperties).write(out, requestProperties);
        }
        if (instance != (Object) this.dateFormat) {
            fieldIdWriter.writeFieldName(out, 2);
            out.value(instance.dateFormat);
        }
        out.endObject();
    }

    /**
     * Fields whose ids do not appear in the input keep their current values; only ids present in
     * the object overwrite them.
     */
    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();

        while (in.hasNext()) {
            int id = fieldIdReader.readFieldId(in);
            JsonReader jsonReader = in;
            EFacturaServiceConfiguration configuration = this;
            // Computed once per entry before the switch; a JSON null must still be consumed with
            // nextNull, or the reader would stay on that token and the next readFieldId would
            // fail.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (id) {
                case 2:
                    if (notNull) {
                        // Gson's nextString rejects boolean tokens, so a boolean is stored as its
                        // text, e.g. true becomes "true"; numeric tokens are accepted by
                        // nextString and stored as their text.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            configuration.dateFormat = jsonReader.nextString();
                        } else {
                            configuration.dateFormat = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        configuration.dateFormat = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 65:
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            configuration.statusUrl = jsonReader.nextString();
                        } else {
                            configuration.statusUrl = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        configuration.statusUrl = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 132:
                    if (notNull) {
                        // Reads the nested object with the Map<String, String> adapter; a null
                        // value is handled separately below.
                        TypeToken<Map<String, String>> typeToken = new StringMapTypeToken();
                        configuration.requestProperties = gson.getAdapter(typeToken).read(jsonReader);
                    } else {
                        configuration.requestProperties = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 321:
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            configuration.uploadUrl = jsonReader.nextString();
                        } else {
                            configuration.uploadUrl = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        configuration.uploadUrl = null;
                        jsonReader.nextNull();
                    }
                    break;

                // Values under unrecognized ids are skipped so the object can still be read to its
                // end.
                default:
                    jsonReader.skipValue();
            }
        }
        in.endObject();
    }
}
