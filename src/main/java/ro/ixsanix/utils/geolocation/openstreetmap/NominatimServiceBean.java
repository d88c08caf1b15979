/*
 * Holds one geocoding result with place identifiers, names and coordinates, which the
 * GeocodingBeanInterface getters expose read-only. toJson and fromJson stream the fields with Gson
 * and identify each field by an integer code, written through CodeWriter and read back through
 * CodeReader, instead of by a JSON key string. Both methods use the same code for each field, for
 * example 213 for place_id and 214 for lat, so an object written by toJson reads back into the
 * same values. Changing a code on only one side breaks that pairing.
 */
package ro.ixsanix.utils.geolocation.openstreetmap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.ixsanix.utils.geolocation.GeocodingBeanInterface;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class NominatimServiceBean
        implements Serializable, GeocodingBeanInterface, ProguardKeepMethods, ProguardKeepNames {
    long place_id;
    long place_rank;
    long osm_id;
    String osm_type;
    String license;
    String category;
    String display_name;
    String type;
    double lat;
    double lon;

    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public double getLongitude() {
        return lon;
    }

    @Override
    public String getDisplay_name() {
        return display_name;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Fields are written in a fixed order inside one JSON object: the three long ids, then the
     * five strings, then lat and lon.
     */
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        codeWriter.writeFieldName(out, 213);
        Long placeId;
        // The primitive is boxed so that GsonAdapters.adapterFor can choose an adapter from
        // long.class and the value, and the same boxed value is then written.
        GsonAdapters.adapterFor(gson, long.class, placeId = Long.valueOf(this.place_id))
                .write(out, placeId);
        codeWriter.writeFieldName(out, 29);
        Long placeRank;
        GsonAdapters.adapterFor(gson, long.class, placeRank = Long.valueOf(this.place_rank))
                .write(out, placeRank);
        codeWriter.writeFieldName(out, 247);
        Long osmId;
        GsonAdapters.adapterFor(gson, long.class, osmId = Long.valueOf(this.osm_id))
                .write(out, osmId);
        // Always true: the string fields are written even when they are null
        if ((Object) this != this.license) {
            codeWriter.writeFieldName(out, 224);
            out.value(this.license);
        }
        if ((Object) this != this.osm_type) {
            codeWriter.writeFieldName(out, 402);
            out.value(this.osm_type);
        }
        if ((Object) this != this.display_name) {
            codeWriter.writeFieldName(out, 492);
            out.value(this.display_name);
        }
        if ((Object) this != this.category) {
            codeWriter.writeFieldName(out, 532);
            out.value(this.category);
        }
        if ((Object) this != this.type) {
            codeWriter.writeFieldName(out, 389);
            out.value(this.type);
        }
        codeWriter.writeFieldName(out, 214);
        Double latitude;
        GsonAdapters.adapterFor(gson, double.class, latitude = Double.valueOf(this.lat))
                .write(out, latitude);
        codeWriter.writeFieldName(out, 424);
        Double longitude;
        GsonAdapters.adapterFor(gson, double.class, longitude = Double.valueOf(this.lon))
                .write(out, longitude);
        out.endObject();
    }

    /**
     * Reads one object whose entries may come in any order: each entry's code from codeReader
     * selects the field, and unknown codes are skipped, so extra entries do not fail the read.
     * Fields absent from the input keep their current values.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextCode = codeReader.nextFieldCode(in);
            String value = null;
            // hasValue is computed before any value is consumed, so each case either reads the
            // value or consumes the null with nextNull, which leaves the reader on the next name.
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (nextCode) {
                case 29:
                    if (hasValue) {
                        TypeAdapter<Long> adapter = gson
                                .getAdapter(Long.class);
                        this.place_rank = adapter.read(in);
                        break;
                    }
                    // A JSON null only consumes the token, so place_rank keeps its previous value,
                    // which is 0 on a fresh object.
                    in.nextNull();
                    break;
                case 213:
                    if (hasValue) {
                        TypeAdapter<Long> adapter = gson
                                .getAdapter(Long.class);
                        this.place_id = adapter.read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 214:
                    if (hasValue) {
                        TypeAdapter<Double> adapter = gson
                                .getAdapter(Double.class);
                        this.lat = adapter.read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 224:
                    if (hasValue) {
                        // A boolean token is accepted for a string field and stored as text, so
                        // true becomes "true"; a number is read by nextString as its text.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            value = in.nextString();
                        } else {
                            value = Boolean.toString(in.nextBoolean());
                        }
                        this.license = value;
                        break;
                    }
                    // Unlike the numeric fields, a JSON null for a string field clears it to null.
                    this.license = null;
                    in.nextNull();
                    break;
                case 247:
                    if (hasValue) {
                        TypeAdapter<Long> adapter = gson
                                .getAdapter(Long.class);
                        this.osm_id = adapter.read(in);
                        break;
                    }
                    in.nextNull();
                    break;
                case 389:
                    if (hasValue) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            value = in.nextString();
                        } else {
                            value = Boolean.toString(in.nextBoolean());
                        }
                        this.type = value;
                        break;
                    }
                    this.type = null;
                    in.nextNull();
                    break;
                case 402:
                    if (hasValue) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            value = in.nextString();
                        } else {
                            value = Boolean.toString(in.nextBoolean());
                        }
                        this.osm_type = value;
                        break;
                    }
                    this.osm_type = null;
                    in.nextNull();
                    break;
                case 424:
                    if (hasValue) {
                        TypeAdapter<Double> adapter = gson
                                .getAdapter(Double.class);
                        this.lon = adapter.read(in);
                        break;
                    }
                    // For lon, as for lat, a JSON null leaves the coordinate unchanged.
                    in.nextNull();
                    break;
                case 492:
                    if (hasValue) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            value = in.nextString();
                        } else {
                            value = Boolean.toString(in.nextBoolean());
                        }
                        this.display_name = value;
                        break;
                    }
                    this.display_name = null;
                    in.nextNull();
                    break;
                case 532:
                    if (hasValue) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            value = in.nextString();
                        } else {
                            value = Boolean.toString(in.nextBoolean());
                        }
                        this.category = value;
                        break;
                    }
                    this.category = null;
                    in.nextNull();
                    break;
                default:
                    // skipValue consumes the whole value, including any nested object or array,
                    // for codes this class does not handle.
                    in.skipValue();
            }
        }
        // endObject needs every entry to have been consumed, which the loop ensures by reading,
        // nulling or skipping each value.
        in.endObject();
    }
}
