/*
 * Gson adapter for LicenseBeaconResponse that leaves the field layout to the response object.
 * write passes it the shared Gson, the JsonWriter and the FieldIdWriter. read builds a new
 * response and lets it fill itself from the JsonReader through the FieldIdReader. A JSON null maps
 * to a null response in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;

public final class LicenseBeaconResponseAdapter extends TypeAdapter implements JsonFieldWriter {

    private FieldIdReader nameReader;
    private FieldIdWriter nameWriter;
    private Gson gson;

    public LicenseBeaconResponseAdapter(Gson gson, FieldIdReader nameReader, FieldIdWriter nameWriter) {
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
        final LicenseBeaconResponse valueCast = (LicenseBeaconResponse) value;
        valueCast.toJson(gson, out, nameWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        final LicenseBeaconResponse result = new LicenseBeaconResponse();
        result.fromJson(gson, in, nameReader);
        return result;
    }
}
