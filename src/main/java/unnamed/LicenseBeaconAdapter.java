/*
 * Gson adapter for LicenseBeacon that leaves the field layout to the beacon itself. write hands
 * the beacon the shared Gson, the JsonWriter and the FieldIdWriter. read fills a new LicenseBeacon
 * from the JsonReader using the FieldIdReader. A JSON null maps to a null beacon both ways and is
 * consumed from the stream on read.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;

public final class LicenseBeaconAdapter extends TypeAdapter implements JsonFieldWriter {

    private FieldIdReader nameReader;
    private FieldIdWriter nameWriter;
    private Gson gson;

    public LicenseBeaconAdapter(Gson gson, FieldIdReader nameReader, FieldIdWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
	    if (value == null) {
            out.nullValue();
            return;
        }
        final LicenseBeacon valueCast = (LicenseBeacon) value;
        valueCast.toJson(gson, out, nameWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        final LicenseBeacon result = new LicenseBeacon();
        result.fromJson(gson, in, nameReader);
        return result;
    }
}
