/*
 * Gson type adapter that writes and reads a PaymentType as a JSON object whose member names come
 * from numeric codes. CodeWriter turns each code into a name on output and CodeReader turns each
 * name back into a code on input, so both must agree on the code for every field. write emits id,
 * label, ecrMapping, the four flags, idTipCont and idPromo in a fixed order. read accepts members
 * in any order and skips codes it does not know. A null object maps to JSON null in both
 * directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PaymentTypeAdapter extends TypeAdapter implements CodeAdapter {
    /**
     * Supplies the built-in Boolean adapter used when reading the flag fields.
     */
    private Gson gson;
    private CodeReader codeReader;
    private CodeWriter codeWriter;

    public PaymentTypeAdapter(Gson gson, CodeReader codeReader, CodeWriter codeWriter) {
        this.gson = gson;
        this.codeReader = codeReader;
        this.codeWriter = codeWriter;
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null PaymentType becomes JSON null rather than an empty object.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        // The raw TypeAdapter receives Object, so this cast throws ClassCastException for anything
        // other than a PaymentType.
        PaymentType paymentType = (PaymentType) obj;
        CodeWriter codeWriter = this.codeWriter;
        jsonWriter.beginObject();
        codeWriter.writeFieldName(jsonWriter, 140);
        // The id is boxed so it goes through JsonWriter's Number overload.
        jsonWriter.value(Integer.valueOf(paymentType.id));
        // Always true: label and ecrMapping are written even when null
        if ((Object) paymentType != paymentType.label) {
            codeWriter.writeFieldName(jsonWriter, 119);
            // JsonWriter.value with a null String writes JSON null, so a null label round-trips as
            // null.
            jsonWriter.value(paymentType.label);
        }
        if ((Object) paymentType != paymentType.ecrMapping) {
            codeWriter.writeFieldName(jsonWriter, 30);
            jsonWriter.value(paymentType.ecrMapping);
        }
        // The four flags are written as JSON booleans and read back through the Boolean adapter.
        codeWriter.writeFieldName(jsonWriter, 20);
        jsonWriter.value(paymentType.isDefault);
        codeWriter.writeFieldName(jsonWriter, 362);
        jsonWriter.value(paymentType.requestComment);
        codeWriter.writeFieldName(jsonWriter, 74);
        jsonWriter.value(paymentType.requestPassword);
        codeWriter.writeFieldName(jsonWriter, 107);
        jsonWriter.value(paymentType.documentDePlata);
        codeWriter.writeFieldName(jsonWriter, 495);
        jsonWriter.value(paymentType.requirePOSPayment);
        codeWriter.writeFieldName(jsonWriter, 246);
        jsonWriter.value(Integer.valueOf(paymentType.idTipCont));
        codeWriter.writeFieldName(jsonWriter, 141);
        jsonWriter.value(Integer.valueOf(paymentType.idPromo));
        jsonWriter.endObject();
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returns null, matching what write produces for a null
        // object.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Starting from the no-argument constructor means any member missing from the JSON keeps
        // its default: 0 for ints, false for flags and null for strings.
        PaymentType paymentType = new PaymentType();
        Gson gson = this.gson;
        CodeReader codeReader = this.codeReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // If a code appears twice, the later value overwrites the earlier one.
            switch (codeReader.readFieldCode(jsonReader)) {
                default:
                    // Unknown codes have their value skipped, so extra members do not break
                    // reading.
                    jsonReader.skipValue();
                    break;
                case 431:
                    // serialVersionUID is static and never written; its value is skipped.
                    jsonReader.skipValue();
                    break;
                case 20:
                    // A JSON null for a flag is consumed but leaves the field as it was, which is
                    // false unless it was set earlier; a non-null result from the Boolean adapter
                    // is unboxed into the primitive.
                    if (jsonReader.peek() != JsonToken.NULL) {
                        paymentType.isDefault = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 30:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // A boolean token is accepted and stored as text, so true becomes "true";
                        // nextString also returns a number as its text.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            paymentType.ecrMapping = jsonReader.nextString();
                            break;
                        } else {
                            paymentType.ecrMapping = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    } else {
                        // Unlike the int and flag fields, an explicit null clears the string
                        // field.
                        paymentType.ecrMapping = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 74:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        paymentType.requestPassword = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 107:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        paymentType.documentDePlata = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 119:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            paymentType.label = jsonReader.nextString();
                            break;
                        } else {
                            paymentType.label = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    } else {
                        paymentType.label = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 140:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            // nextInt also parses a numeric string, so "12" gives 12. A value of
                            // 3.5, or one outside the int range, throws NumberFormatException,
                            // which is rewrapped as Gson's JsonSyntaxException.
                            paymentType.id = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null id is consumed and leaves the id at 0.
                        jsonReader.nextNull();
                        break;
                    }
                case 141:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            paymentType.idPromo = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e2) {
                            throw new JsonSyntaxException(e2);
                        }
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 246:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        try {
                            paymentType.idTipCont = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e3) {
                            throw new JsonSyntaxException(e3);
                        }
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 362:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        paymentType.requestComment = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
                case 495:
                    if (jsonReader.peek() != JsonToken.NULL) {
                        paymentType.requirePOSPayment = gson.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    } else {
                        jsonReader.nextNull();
                        break;
                    }
            }
        }
        // Closes the object so the reader is positioned after it for the enclosing parse.
        jsonReader.endObject();
        return paymentType;
    }
}
