/*
 * Carries a category code and name and maps them to a JSON object that stores the code under id
 * 398 and the name under 341 in place of their names. toJson writes code then name; fromJson reads
 * the two keys in any order onto this instance, so a key that is missing leaves the initializer
 * value in place.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.CodeReader;
import unnamed.CodeWriter;

public class ErpSapByRpssCategory implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Kept as "L001" when the input has no id 398, because fromJson only assigns fields whose ids
     * it meets.
     */
    private String CATEGORY_CODE = "L001";
    private String CATEGORY_NAME = "Grup de materiale produse comerciale";

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String value) {
        this.CATEGORY_CODE = value;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String value) {
        this.CATEGORY_NAME = value;
    }

    /**
     * A null string is passed to JsonWriter.value(String), which writes it as a JSON null, so a
     * null code or name survives a round trip as null.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter)
            throws IOException {
        jsonWriter.beginObject();
        CodeWriter codeWriter2 = codeWriter;
        JsonWriter jsonWriter2 = jsonWriter;
        ErpSapByRpssCategory erpSapByRpssCategory = this;
        // Each check compares the object with one of its own fields and always holds,
        // so every field is written, null included. Field names go out as numeric ids.
        if ((Object) erpSapByRpssCategory != erpSapByRpssCategory.CATEGORY_CODE) {
            codeWriter2.writeFieldId(jsonWriter2, 398);
            jsonWriter2.value(erpSapByRpssCategory.CATEGORY_CODE);
        }
        if ((Object) erpSapByRpssCategory != erpSapByRpssCategory.CATEGORY_NAME) {
            codeWriter2.writeFieldId(jsonWriter2, 341);
            jsonWriter2.value(erpSapByRpssCategory.CATEGORY_NAME);
        }
        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader)
            throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldId = codeReader.readFieldId(jsonReader);
            JsonReader jsonReader2 = jsonReader;
            ErpSapByRpssCategory erpSapByRpssCategory = this;
            // Taken after readFieldId has consumed the key, so it tests the value token; both
            // cases and the boolean branch rely on it.
            boolean notNull = jsonReader2.peek() != JsonToken.NULL;
            switch (readFieldId) {
                case 341:
                    if (!notNull) {
                        erpSapByRpssCategory.CATEGORY_NAME = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssCategory.CATEGORY_NAME = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssCategory.CATEGORY_NAME = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                // Case order follows the id numbers and not the write order; either key may come
                // first in the input.
                case 398:
                    if (!notNull) {
                        erpSapByRpssCategory.CATEGORY_CODE = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssCategory.CATEGORY_CODE = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssCategory.CATEGORY_CODE = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                default:
                    // Unknown ids are skipped along with their whole value, so extra keys don't
                    // break the read.
                    jsonReader2.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
