/*
 * Describes one bar-code entry: a code string, its unit string and an integer MAIN_TO_SEC_UM,
 * serialised as a JSON object keyed by ids 229, 38 and 145. toJson always writes all three, and
 * fromJson applies whichever ids it finds to this instance and skips the rest. The two strings
 * accept null, boolean and number input. The integer accepts only whole numbers and keeps its
 * current value when the input holds null.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.CodeReader;
import unnamed.CodeWriter;

public class ErpSapByRpssEanCode implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * These initial values survive fromJson whenever the matching id is absent from the input.
     */
    private String BAR_CODE_EAN13 = "30345678901234";
    private String BAR_CODE_UNIT = "BUC";
    /**
     * This field is primitive and cannot hold null: a JSON null under id 145 is consumed, and the
     * field keeps its current value, which is 1 on a fresh instance.
     */
    private int MAIN_TO_SEC_UM = 1;

    public String getBAR_CODE_EAN13() {
        return BAR_CODE_EAN13;
    }

    public void setBAR_CODE_EAN13(String value) {
        this.BAR_CODE_EAN13 = value;
    }

    public String getBAR_CODE_UNIT() {
        return BAR_CODE_UNIT;
    }

    public void setBAR_CODE_UNIT(String value) {
        this.BAR_CODE_UNIT = value;
    }

    public int getMAIN_TO_SEC_UM() {
        return MAIN_TO_SEC_UM;
    }

    public void setMAIN_TO_SEC_UM(int value) {
        this.MAIN_TO_SEC_UM = value;
    }

    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter)
            throws IOException {
        jsonWriter.beginObject();
        CodeWriter codeWriter2 = codeWriter;
        JsonWriter jsonWriter2 = jsonWriter;
        ErpSapByRpssEanCode erpSapByRpssEanCode = this;
        // Each check compares the object with one of its own fields and always holds,
        // so every field is written, null included. Field names go out as numeric ids.
        if ((Object) erpSapByRpssEanCode != erpSapByRpssEanCode.BAR_CODE_EAN13) {
            codeWriter2.writeFieldId(jsonWriter2, 229);
            jsonWriter2.value(erpSapByRpssEanCode.BAR_CODE_EAN13);
        }
        if ((Object) erpSapByRpssEanCode != erpSapByRpssEanCode.BAR_CODE_UNIT) {
            codeWriter2.writeFieldId(jsonWriter2, 38);
            jsonWriter2.value(erpSapByRpssEanCode.BAR_CODE_UNIT);
        }
        // Written without a guard, because an int has no null case to skip.
        codeWriter2.writeFieldId(jsonWriter2, 145);
        // Boxing selects the JsonWriter.value(Number) overload, which writes a plain number such
        // as 1.
        jsonWriter2.value(Integer.valueOf(erpSapByRpssEanCode.MAIN_TO_SEC_UM));
        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader)
            throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldId = codeReader.readFieldId(jsonReader);
            JsonReader jsonReader2 = jsonReader;
            ErpSapByRpssEanCode erpSapByRpssEanCode = this;
            boolean notNull = jsonReader2.peek() != JsonToken.NULL;
            switch (readFieldId) {
                case 38:
                    if (!notNull) {
                        erpSapByRpssEanCode.BAR_CODE_UNIT = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssEanCode.BAR_CODE_UNIT = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssEanCode.BAR_CODE_UNIT = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                // Cases are sorted by id and not by write order; the reader accepts the three keys
                // in any order.
                case 145:
                    if (!notNull) {
                        jsonReader2.nextNull();
                        break;
                    } else {
                        try {
                            // nextInt takes a number, or a string holding one, that fits an int
                            // exactly: 12 and "12" give 12, while 2.5 or 3000000000 throw
                            // NumberFormatException.
                            erpSapByRpssEanCode.MAIN_TO_SEC_UM = jsonReader2.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            // Rethrown as Gson's JsonSyntaxException with the cause attached, so
                            // callers catch one Gson type for bad numeric input.
                            throw new JsonSyntaxException(e);
                        }
                    }
                case 229:
                    if (!notNull) {
                        erpSapByRpssEanCode.BAR_CODE_EAN13 = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssEanCode.BAR_CODE_EAN13 = jsonReader2.nextString();
                        break;
                    } else {
                        // A boolean under id 229 is kept as the text "true" or "false" instead of
                        // failing the read.
                        erpSapByRpssEanCode.BAR_CODE_EAN13 = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                default:
                    // Unknown ids are skipped with their whole value.
                    jsonReader2.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
