/*
 * Keeps an address as a map from AddressFieldType to text and renders it through an Aleph pattern,
 * with toString using the shared defaultFormatter pattern. Equality and hash code depend only on
 * the map contents. The JSON form is one object: toJsonBody writes its members and fromJsonField
 * reads them one id at a time. Both methods are protected, so a subclass can override them to
 * handle extra members inside the same object.
 */
package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.andreinc.aleph.AlephFormatter;

import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldMapToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

/** Wrapper pentru o adresa structurata */
public class StructuredAddress implements Serializable, ExportedByXml, ProguardKeepMethods, ProguardKeepNames {

    /** Fields utilizati pentru formatarea adresei */
    public Map<AddressFieldType, String> fields = new HashMap<>();

     /**
      * Static, so one value is shared by every instance and read by toString. It is null until
      * some code assigns it.
      */
     public static String defaultFormatter = null;

    /**
     * Reconstruieste adresa printr-un formatter specificat. Formatter-ul este, de fapt, un pattern
     * Aleph, ceea ce de permite formatarea ceva mai complicata a campurilor.
     *
     * @param formatPattern pattern Aleph
     *
     * @return adresa formatata
     */
    public String getAddressStringByFormat(String formatPattern) {

        Map<String, Object> mapFields = new HashMap<>();
        // Every enum constant gets a key, even one without a value. The key is the constant name
        // with underscores removed, so a constant A_B is referenced as AB in the pattern. A
        // missing value becomes a single space.
        for (AddressFieldType type : AddressFieldType.values()) {
            String key = type.name().replace("_", "");
            String value = fields.get(type);
            if (value == null) value = " ";
            mapFields.put(key, value);
        }
        return AlephFormatter.str(formatPattern).args(mapFields).fmt();
    }

    /**
     * Transmite informatia despre un field catre obiect
     *
     * @param type  tipul de field
     * @param value valoarea fieldului
     */
    public void setField(AddressFieldType type, String value) {
        fields.put(type, value);
    }

    /**
     * Extrage valoarea pentru un field de adresa
     *
     * @param type tipul de field
     *
     * @return valoarea fieldului
     */
    public String getField(AddressFieldType type) {
        return fields.get(type);
    }

    @Override
    public String toString() {
        return getAddressStringByFormat(StructuredAddress.defaultFormatter);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // StructuredAddress, even with the same map.
        if (o == null || getClass() != o.getClass()) return false;
        StructuredAddress that = (StructuredAddress) o;
        return Objects.equals(fields, that.fields);
    }

    @Override
    public int hashCode() {
        // The hash follows the map contents, so an instance changed after it was placed in a
        // hash-based collection can no longer be found there.
        return Objects.hash(fields);
    }

    public void toJson(final Gson gson, final JsonWriter writer, final FieldIdWriter ids) throws IOException {
        writer.beginObject();
        // The body is split out so an overriding toJsonBody can add members between the same
        // beginObject and endObject.
        toJsonBody(gson, writer, ids);
        writer.endObject();
    }

    protected void toJsonBody(final Gson gson, final JsonWriter writer, final FieldIdWriter ids) throws IOException {

        if (fields != null) {
            ids.writeId(writer, 351);

            GsonAdapters.adapterFor(gson, new FieldMapToken(), fields).write(writer, fields);
            
        }

    }

    public void fromJson(final Gson gson, final JsonReader reader, final FieldIdReader ids) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            // Each call must consume exactly one value, so the loop lands on the next id or on the
            // end of the object.
            fromJsonField(gson, reader, ids.readId(reader));
        }

        reader.endObject();
    }

    protected void fromJsonField(final Gson gson, final JsonReader reader, final int id) throws IOException {
        // Every branch returns, so the loop body runs once per call.
        while (true) {
            switch (id) {
                case 351: // fields
                    if (reader.peek() != JsonToken.NULL) {
                        fields = gson.getAdapter(new FieldMapToken()).read(reader);
                    } else {
                        // A JSON null sets fields to null. Id 351 here pairs with the id written
                        // in toJsonBody.
                        fields = (null);
                        reader.nextNull();
                    }
                    return;

                default:
                    reader.skipValue();
                    return;
            }
        }
    }
}
