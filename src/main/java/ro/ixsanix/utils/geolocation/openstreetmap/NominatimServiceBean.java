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

/**
 * Result from the Nominatim geocoding service; field names follow that service's JSON keys, which
 * is why they use underscores.
 */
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
     * Fields are written under numeric codes that writeFieldName maps to names; each code must
     * match the case with the same field in fromJson, or values are read into the wrong field.
     */
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        CodeWriter localWriter = codeWriter;
        JsonWriter jsonWriter = out;
        Gson localGson = gson;
        NominatimServiceBean self = this;
        localWriter.writeFieldName(jsonWriter, 213);
        Long placeId;
        // Primitives are boxed so the Gson adapter for long receives an object; 0 is written when
        // the field was never set.
        GsonAdapters.adapterFor(localGson, long.class, placeId = Long.valueOf(self.place_id))
                .write(jsonWriter, placeId);
        localWriter.writeFieldName(jsonWriter, 29);
        Long placeRank;
        GsonAdapters.adapterFor(localGson, long.class, placeRank = Long.valueOf(self.place_rank))
                .write(jsonWriter, placeRank);
        localWriter.writeFieldName(jsonWriter, 247);
        Long osmId;
        GsonAdapters.adapterFor(localGson, long.class, osmId = Long.valueOf(self.osm_id))
                .write(jsonWriter, osmId);
        // Always true: the string fields are written even when they are null
        if ((Object) self != self.license) {
            localWriter.writeFieldName(jsonWriter, 224);
            jsonWriter.value(self.license);
        }
        if ((Object) self != self.osm_type) {
            localWriter.writeFieldName(jsonWriter, 402);
            jsonWriter.value(self.osm_type);
        }
        if ((Object) self != self.display_name) {
            localWriter.writeFieldName(jsonWriter, 492);
            jsonWriter.value(self.display_name);
        }
        if ((Object) self != self.category) {
            localWriter.writeFieldName(jsonWriter, 532);
            jsonWriter.value(self.category);
        }
        if ((Object) self != self.type) {
            localWriter.writeFieldName(jsonWriter, 389);
            jsonWriter.value(self.type);
        }
        localWriter.writeFieldName(jsonWriter, 214);
        Double latitude;
        GsonAdapters.adapterFor(localGson, double.class, latitude = Double.valueOf(self.lat))
                .write(jsonWriter, latitude);
        localWriter.writeFieldName(jsonWriter, 424);
        Double longitude;
        GsonAdapters.adapterFor(localGson, double.class, longitude = Double.valueOf(self.lon))
                .write(jsonWriter, longitude);
        out.endObject();
    }

    /**
     * Field order in the input does not matter; unknown codes are skipped, so extra keys from the
     * service are tolerated.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextCode = codeReader.nextFieldCode(in);
            String value = null;
            JsonReader jsonReader = in;
            Gson localGson = gson;
            NominatimServiceBean self = this;
            // A JSON null leaves numeric fields at their current value but sets string fields to
            // null.
            boolean hasValue = (jsonReader.peek() != JsonToken.NULL) ? true : false;
            switch (nextCode) {
                case 29:
                    if (hasValue) {
                        TypeAdapter<Long> adapter = localGson
                                .getAdapter(Long.class);
                        self.place_rank = adapter.read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 213:
                    if (hasValue) {
                        TypeAdapter<Long> adapter = localGson
                                .getAdapter(Long.class);
                        self.place_id = adapter.read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 214:
                    if (hasValue) {
                        TypeAdapter<Double> adapter = localGson
                                .getAdapter(Double.class);
                        self.lat = adapter.read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 224:
                    if (hasValue) {
                        // Booleans are accepted for string fields and stored as "true" or "false";
                        // other tokens go through nextString, which also takes numbers as text.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            value = jsonReader.nextString();
                        } else {
                            value = Boolean.toString(jsonReader.nextBoolean());
                        }
                        self.license = value;
                        break;
                    }
                    self.license = null;
                    jsonReader.nextNull();
                    break;
                case 247:
                    if (hasValue) {
                        TypeAdapter<Long> adapter = localGson
                                .getAdapter(Long.class);
                        self.osm_id = adapter.read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 389:
                    if (hasValue) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            value = jsonReader.nextString();
                        } else {
                            value = Boolean.toString(jsonReader.nextBoolean());
                        }
                        self.type = value;
                        break;
                    }
                    self.type = null;
                    jsonReader.nextNull();
                    break;
                case 402:
                    if (hasValue) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            value = jsonReader.nextString();
                        } else {
                            value = Boolean.toString(jsonReader.nextBoolean());
                        }
                        self.osm_type = value;
                        break;
                    }
                    self.osm_type = null;
                    jsonReader.nextNull();
                    break;
                case 424:
                    if (hasValue) {
                        TypeAdapter<Double> adapter = localGson
                                .getAdapter(Double.class);
                        self.lon = adapter.read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 492:
                    if (hasValue) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            value = jsonReader.nextString();
                        } else {
                            value = Boolean.toString(jsonReader.nextBoolean());
                        }
                        self.display_name = value;
                        break;
                    }
                    self.display_name = null;
                    jsonReader.nextNull();
                    break;
                case 532:
                    if (hasValue) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            value = jsonReader.nextString();
                        } else {
                            value = Boolean.toString(jsonReader.nextBoolean());
                        }
                        self.category = value;
                        break;
                    }
                    self.category = null;
                    jsonReader.nextNull();
                    break;
                // Skipping the value is needed so the reader stays positioned on the next name.
                default:
                    jsonReader.skipValue();
            }
        }
        in.endObject();
    }
}
