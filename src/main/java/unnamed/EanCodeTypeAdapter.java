/*
 * Converts ErpSapByRpssEanCode values to and from Gson JSON streams as a raw TypeAdapter, mapping
 * JSON null to Java null in both directions and leaving the field layout to the EAN code class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssEanCode;

/**
 * Gson adapter that delegates ErpSapByRpssEanCode serialization to the object's toJson and
 * fromJson, passing along the shared Gson and the name reader or writer.
 */
public final class EanCodeTypeAdapter extends TypeAdapter implements CodeAdapter {
  private Gson gson;

  private CodeReader nameReader;

  private CodeWriter nameWriter;

  public EanCodeTypeAdapter(Gson gson, CodeReader nameReader, CodeWriter nameWriter) {
    this.gson = gson;
    this.nameReader = nameReader;
    this.nameWriter = nameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if(value == null) {
      out.nullValue();
      return;
    }
    // ErpSapByRpssEanCode
    ErpSapByRpssEanCode subValue = (ErpSapByRpssEanCode) value;
    // The unchecked cast above fails with ClassCastException for any other type; the EAN code
    // writes its own fields using nameWriter.
    subValue.toJson(gson, out, nameWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if(in.peek() == JsonToken.NULL) {
      // skipValue consumes the null token so the reader sits just past it.
      in.skipValue();
      return null;
    }
    // ErpSapByRpssEanCode
    ErpSapByRpssEanCode subValue = new ErpSapByRpssEanCode();
    // A new empty EAN code is filled in place, starting at the current token.
    subValue.fromJson(gson, in, nameReader);
    return subValue;
  }
}
