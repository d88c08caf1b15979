package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next member name, or the next string value, as its index in the name table of
 * FieldNameIndexAdapter (-1 when the name is not in the table). The generated fromJson methods
 * call it under several names; each is one of the two lookups.
 */
public interface CodeReader {

    /**
     * Returns the index of the next member name, or -1 when the table does not list it.
     */
    int readNameIndex(JsonReader reader) throws IOException;

    /**
     * The same lookup for the next string value, such as an enum constant.
     */
    int readValueIndex(JsonReader reader) throws IOException;

    /**
     * The aliases below only forward: readEnumKey and readValue use the value lookup, and all the
     * others use the name lookup.
     */
    default int readCode(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int readFieldId(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int readKey(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int nextNameIndex(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int readFieldCode(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int nextFieldCode(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int readId(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int readField(JsonReader reader) throws IOException {
        return readNameIndex(reader);
    }

    default int readEnumKey(JsonReader reader) throws IOException {
        return readValueIndex(reader);
    }

    default int readValue(JsonReader reader) throws IOException {
        return readValueIndex(reader);
    }
}
