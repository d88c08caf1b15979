/*
 * Gson type adapter that turns a GroupedRecord into a JSON object with two members, groups and
 * entries, and reads it back. Member names are identified by the integer codes 195 and 316, which
 * the injected CodeWriter and CodeReader translate. Writing emits JSON null for a null record;
 * otherwise it writes both members, passing each value to an adapter picked by AdapterResolver.
 * Reading fills a new GroupedRecord from members in any order.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GroupedRecordTypeAdapter extends TypeAdapter implements CodeAdapter {
	private Gson gson;
	private CodeReader nameReader;
	private CodeWriter nameWriter;

	public GroupedRecordTypeAdapter(Gson gson, CodeReader nameReader, CodeWriter nameWriter) {
		this.gson = gson;
		this.nameReader = nameReader;
		this.nameWriter = nameWriter;
	}

	public final void write(JsonWriter writer, Object _value) throws IOException {
		if (_value == null) {
			writer.nullValue();
			return;
		}
		GroupedRecord value = (GroupedRecord) _value;
		Gson g = this.gson;
		CodeWriter w = this.nameWriter;
		do {
			writer.beginObject();
			// the record is never one of its own fields, so these are always written, null or not
			if (value != value.groups) {
				w.writeName(writer, 195);
				AdapterResolver.forToken(g, new GroupsMapToken(), value.groups).write(writer, value.groups);
			}
			if (value != value.entries) {
				w.writeName(writer, 316);
				AdapterResolver.forToken(g, new EntriesListToken(), value.entries).write(writer, value.entries);
			}
		} while (false);
		writer.endObject();
	}

	public final Object read(JsonReader reader) throws IOException {
		if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
			reader.skipValue();
			return null;
		}
		GroupedRecord value = new GroupedRecord();
		Gson g = this.gson;
		CodeReader names = this.nameReader;
		reader.beginObject();
		while (reader.hasNext()) {
			int nameIndex = names.nextNameIndex(reader);
			// Peeking before the switch lets a JSON null be consumed with nextNull and stored as
			// null, rather than being passed to the collection adapter.
			boolean notNull = reader.peek() != com.google.gson.stream.JsonToken.NULL;
			switch (nameIndex) {
			case 195:
				if (notNull) {
					value.groups = g.getAdapter(new GroupsMapToken()).read(reader);
				} else {
					value.groups = null;
					reader.nextNull();
				}
				break;
			case 316:
				if (notNull) {
					value.entries = g.getAdapter(new EntriesListToken()).read(reader);
				} else {
					value.entries = null;
					reader.nextNull();
				}
				break;
			default:
				// Unrecognised codes have their whole value skipped, nested content included, so
				// extra members do not stop the read.
				reader.skipValue();
			}
		}
		reader.endObject();
		return value;
	}
}
