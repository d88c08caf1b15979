/*
 * Gson adapter that stores each LicenseRequestType as a numeric value id, passed to the
 * FieldIdWriter and FieldIdReader, instead of as the constant's name.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;

public final class LicenseRequestTypeAdapter extends TypeAdapter implements JsonFieldWriter {
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;

	public LicenseRequestTypeAdapter(FieldIdReader nameReader, FieldIdWriter nameWriter) {
		this.nameReader = nameReader;
		this.nameWriter = nameWriter;
	}

	@Override
	public final void write(JsonWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		// A constant not listed below keeps -1 and is written as that id.
		int typeIdx = -1;
		if (value == LicenseRequestType.NO_LICENSE_CHANGES) {
			typeIdx = 518;
		} else if (value == LicenseRequestType.ALTERATION_REQUESTED) {
			typeIdx = 227;
		} else if (value == LicenseRequestType.NO_LICENSE_ON_CLIENT) {
			typeIdx = 382;
		} else if (value == LicenseRequestType.INVALID_LICENSE) {
			typeIdx = 17;

		} else if (value == LicenseRequestType.MUST_EXTEND) {
			typeIdx = 458;
		}
		// Example: MUST_EXTEND is written as id 458, and read maps 458 back to MUST_EXTEND.
		nameWriter.writeValue(writer, typeIdx);
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		// Each id must match the ones in write; an id with no case, -1 included, reads as null.
		final int enumIdx = nameReader.readValue(reader);
		switch (enumIdx) {
			case 518:
				return LicenseRequestType.NO_LICENSE_CHANGES;
			case 227:
				return LicenseRequestType.ALTERATION_REQUESTED;
			case 382:
				return LicenseRequestType.NO_LICENSE_ON_CLIENT;
			case 17:
				return LicenseRequestType.INVALID_LICENSE;
			case 458:
				return LicenseRequestType.MUST_EXTEND;
			default:
				return null;
		}
	}
}
