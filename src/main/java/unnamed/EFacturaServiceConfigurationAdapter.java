package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;

/**
 * Gson adapter that delegates EFacturaServiceConfiguration serialization to the object's own
 * toJson and fromJson methods, passing along the shared Gson and the name reader or writer
 * given at construction.
 */
public final class EFacturaServiceConfigurationAdapter extends TypeAdapter implements CodeAdapter {
  private Gson gson;

  private FieldIdReader nameReader;

  private FieldIdWriter nameWriter;

  public EFacturaServiceConfigurationAdapter(Gson gson, FieldIdReader nameReader, FieldIdWriter nameWriter) {
    this.gson = gson;
    this.nameReader = nameReader;
    this.nameWriter = nameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    // A null value is written as JSON null rather than delegated.
    if(value == null) {
      out.nullValue();
      return;
    }
    // EFacturaServiceConfiguration
    EFacturaServiceConfiguration subValue = (EFacturaServiceConfiguration) value;
    subValue.toJson(gson, out, nameWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A JSON null is consumed and read back as null, so the reader stays positioned after the
    // token.
    if(in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // EFacturaServiceConfiguration
    EFacturaServiceConfiguration subValue = new EFacturaServiceConfiguration();
    subValue.fromJson(gson, in, nameReader);
    return subValue;
  }
}
