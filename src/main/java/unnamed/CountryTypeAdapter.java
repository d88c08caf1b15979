/*
 * Maps the three Country constants to enum codes and back, writing through keyWriter.writeEnumKey
 * and reading through keyReader.readEnumKey; EN goes to 91, CN to 50 and RO to 286, and read
 * reverses the same table.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CountryTypeAdapter extends TypeAdapter implements CodeAdapter {

    private CodeReader keyReader;

    private CodeWriter keyWriter;

    public CountryTypeAdapter(CodeReader keyReader, CodeWriter keyWriter) {
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Any value other than the three constants is passed on as -1.
            keyWriter.writeEnumKey(writer, value == Country.EN ? 91 : value == Country.CN ? 50 : value == Country.RO ? 286 : - 1);
        }
    }

    public final Object read(JsonReader jr) throws IOException {
        int key = keyReader.readEnumKey(jr);
        Object obj = null;
        switch (key) {
            case 50:
                obj = Country.CN;
                break;
            case 91:
                obj = Country.EN;
                break;
            case 286:
                obj = Country.RO;
                break;
        }
        // A code outside the switch, -1 included, leaves obj null.
        return obj;
    }
}
