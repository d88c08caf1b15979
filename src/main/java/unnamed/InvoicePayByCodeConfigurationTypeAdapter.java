/*
 * Gson type adapter that leaves the JSON work for InvoicePayByCodeConfiguration to the object
 * itself. write emits JSON null for a null value; otherwise it calls toJson with this adapter's
 * Gson and name writer. read returns null when the next token is JSON null; otherwise it fills a
 * newly constructed instance through fromJson with the name reader.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.restaurant.modules.invoicepaybycode.InvoicePayByCodeConfiguration;

public final class InvoicePayByCodeConfigurationTypeAdapter extends TypeAdapter implements CodeAdapter {
	private Gson gson;
	private CodeReader nameReader;
	private CodeWriter nameWriter;

	public InvoicePayByCodeConfigurationTypeAdapter(Gson gson, CodeReader nameReader, CodeWriter nameWriter) {
		this.gson = gson;
		this.nameReader = nameReader;
		this.nameWriter = nameWriter;
	}

	public final void write(JsonWriter writer, Object _value) throws IOException {
		if (_value == null) {
			writer.nullValue();
			return;
		}
		InvoicePayByCodeConfiguration value = (InvoicePayByCodeConfiguration) _value;
		value.toJson(this.gson, writer, this.nameWriter);
	}

	public final Object read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.skipValue();
			return null;
		}
		InvoicePayByCodeConfiguration value = new InvoicePayByCodeConfiguration();
		value.fromJson(this.gson, reader, this.nameReader);
		return value;
	}
}
