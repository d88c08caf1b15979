package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a member name, or a string value, given by its index in the name table of
 * FieldNameIndexAdapter. The generated toJson methods call it under several names; each is one of
 * the two writes. Every method has a body, so {@code new FieldIdWriter() {}} is a writer.
 */
public interface CodeWriter {

    /**
     * The index must lie within the name table. An index of -1, or one past the end, throws
     * ArrayIndexOutOfBoundsException.
     */
    default void writeNameIndex(JsonWriter writer, int index) throws IOException {
        writer.name(FieldNames.NAMES[index]);
    }

    default void writeValueIndex(JsonWriter writer, int index) throws IOException {
        // The enum adapters pass -1 for a constant the table does not list.
        if (index < 0) {
            writer.nullValue();
        } else {
            writer.value(FieldNames.NAMES[index]);
        }
    }

    /**
     * The aliases below only forward, mirroring CodeReader: writeEnumKey and writeValue go to
     * writeValueIndex, and all the others go to writeNameIndex. So a name index of -1 fails, while
     * a value index of -1 writes null.
     */
    default void writeCode(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeFieldId(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeKey(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeName(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeFieldName(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeFieldCode(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeId(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeField(JsonWriter writer, int index) throws IOException {
        writeNameIndex(writer, index);
    }

    default void writeEnumKey(JsonWriter writer, int index) throws IOException {
        writeValueIndex(writer, index);
    }

    default void writeValue(JsonWriter writer, int index) throws IOException {
        writeValueIndex(writer, index);
    }
}
