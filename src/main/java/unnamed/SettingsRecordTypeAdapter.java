/*
 * Gson type adapter for SettingsRecord, using a JSON object whose member names are integer codes
 * translated by the injected CodeWriter and CodeReader. write emits title, items, properties and
 * options, with collections going through adapters picked by AdapterResolver, followed by index,
 * mode and amount. read starts from a new SettingsRecord and sets members as they arrive, in any
 * order. Members that are absent keep the record's initial values.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SettingsRecordTypeAdapter extends TypeAdapter implements CodeAdapter {
	private Gson gson;
	private CodeReader nameReader;
	private CodeWriter nameWriter;

	public SettingsRecordTypeAdapter(Gson gson, CodeReader nameReader, CodeWriter nameWriter) {
		this.gson = gson;
		this.nameReader = nameReader;
		this.nameWriter = nameWriter;
	}

	public final void write(JsonWriter writer, Object object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		SettingsRecord value = (SettingsRecord) object;
		Gson g = this.gson;
		CodeWriter w = this.nameWriter;
		do {
			writer.beginObject();
			// the record is never one of its own fields, so these are always written, null or not
			if ((Object) value != value.title) {
				w.writeName(writer, 349);
				writer.value(value.title);
			}
			if ((Object) value != value.items) {
				w.writeName(writer, 448);
				AdapterResolver.forToken(g, new ItemsListToken(), value.items).write(writer, value.items);
			}
			if ((Object) value != value.properties) {
				w.writeName(writer, 516);
				AdapterResolver.forToken(g, new PropertiesMapToken(), value.properties).write(writer, value.properties);
			}
			if ((Object) value != value.options) {
				w.writeName(writer, 204);
				AdapterResolver.forToken(g, new OptionsMapToken(), value.options).write(writer, value.options);
			}
			// The primitive members have no null state, so they are written every time; even a
			// default record emits index, mode and amount.
			w.writeName(writer, 422);
			writer.value(value.index);
			w.writeName(writer, 32);
			writer.value(value.mode);
			w.writeName(writer, 410);
			AdapterResolver.forType(g, Double.TYPE, value.amount).write(writer, value.amount);
		} while (false);
		writer.endObject();
	}

	public final Object read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.skipValue();
			return null;
		}
		SettingsRecord value = new SettingsRecord();
		Gson g = this.gson;
		CodeReader names = this.nameReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int code = names.nextNameIndex(reader);
			boolean notNull = reader.peek() != com.google.gson.stream.JsonToken.NULL;
			switch (code) {
			// For mode, index and amount, a JSON null is consumed without assigning anything, so
			// the field keeps its value; the reference fields are set to null instead.
			case 32:
				if (notNull) {
					try {
						value.mode = reader.nextInt();
					} catch (NumberFormatException e) {
						// A value nextInt cannot parse as an int, such as 1.5, throws
						// NumberFormatException; rewrapping it reports the problem as malformed
						// JSON.
						throw new JsonSyntaxException(e);
					}
				} else {
					reader.nextNull();
				}
				break;
			case 204:
				if (notNull) {
					value.options = g.getAdapter(new OptionsMapToken()).read(reader);
				} else {
					value.options = null;
					reader.nextNull();
				}
				break;
			case 349:
				if (notNull) {
					// A JSON boolean is accepted for title and stored as "true" or "false".
					// nextString also accepts numbers and returns their text.
					if (reader.peek() != com.google.gson.stream.JsonToken.BOOLEAN)
						value.title = reader.nextString();
					else
						value.title = Boolean.toString(reader.nextBoolean());
				} else {
					value.title = null;
					reader.nextNull();
				}
				break;
			case 410:
				if (notNull) {
					// amount is read through the Double adapter registered on this Gson instance,
					// so any custom Double handling applies here.
					value.amount = g.getAdapter(Double.class).read(reader);
				} else {
					reader.nextNull();
				}
				break;
			case 422:
				if (notNull) {
					try {
						value.index = reader.nextInt();
					} catch (NumberFormatException e) {
						throw new JsonSyntaxException(e);
					}
				} else {
					reader.nextNull();
				}
				break;
			case 448:
				if (notNull) {
					value.items = g.getAdapter(new ItemsListToken()).read(reader);
				} else {
					value.items = null;
					reader.nextNull();
				}
				break;
			case 516:
				if (notNull) {
					value.properties = g.getAdapter(new PropertiesMapToken()).read(reader);
				} else {
					value.properties = null;
					reader.nextNull();
				}
				break;
			default:
				reader.skipValue();
			}
		}
		reader.endObject();
		return value;
	}
}
