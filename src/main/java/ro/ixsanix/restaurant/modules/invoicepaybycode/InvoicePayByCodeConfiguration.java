package ro.ixsanix.restaurant.modules.invoicepaybycode;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.CodeReader;
import unnamed.CodeWriter;

/**
 * Configuration of invoice payment by code. No setting of it is known here, so it is written as
 * an empty object and every member read is skipped.
 */
public class InvoicePayByCodeConfiguration {

    /**
     * Always writes {}, whatever was read.
     */
    public void toJson(Gson gson, JsonWriter out, CodeWriter nameWriter) throws IOException {
        out.beginObject();
        out.endObject();
    }

    /**
     * Accepts any object: nameReader takes each member's name and skipValue drops the value,
     * whatever its type.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader nameReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            nameReader.readCode(in);
            in.skipValue();
        }
        in.endObject();
    }
}
