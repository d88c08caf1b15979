/*
 * Holds a unit of measure key and its name and writes or reads them as a JSON object keyed by
 * numeric codes: 217 for UNIT and 508 for UNIT_NAME. toJson passes these to the CodeWriter and
 * fromJson matches them from the CodeReader, overwriting only the fields whose codes appear.
 * Fields default to sample values.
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

public class ErpSapByRpssUnit implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Leaves both fields at their defaults, which fromJson then overwrites key by key.
     */
    public ErpSapByRpssUnit(){
    }
    /**
     *
     * @param unit  The key (code) of the unit
     */
    public ErpSapByRpssUnit(String unit){
        // Sets only the key; UNIT_NAME keeps its default, so new ErpSapByRpssUnit("KG") reports
        // UNIT "KG" with UNIT_NAME "Bucata".
        this.UNIT = unit;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }


    // The key (code) of the unit
    private String UNIT = "BUC";

    // The description of the unit
    private String UNIT_NAME = "Bucata";

    @Override
    public String toString() {
        // Returns the key alone, so a unit prints as e.g. BUC; the result is null once UNIT has
        // been set or read as null.
        return UNIT;
    }


    // The object is never one of its own fields, so every field is written, null or not
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        if ((Object) this != UNIT) {
            codeWriter.writeCode(out, 217);
            out.value(UNIT);
        }
        if ((Object) this != UNIT_NAME) {
            codeWriter.writeCode(out, 508);
            out.value(UNIT_NAME);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int code = codeReader.readCode(in);
            // A null value under code 217 sets UNIT to null instead of restoring "BUC", and
            // toString then returns null.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (code) {
                case 217:
                    if (notNull) {
                        // A boolean becomes its text, e.g. false becomes "false"; a number is read
                        // as its text through nextString.
                        if (in.peek() == JsonToken.BOOLEAN) {
                            UNIT = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            UNIT = in.nextString();
                        }
                    }
                    else {
                        UNIT = null;
                        in.nextNull();
                    }
                    break;
                case 508:
                    if (notNull) {
                        if (in.peek() == JsonToken.BOOLEAN) {
                            UNIT_NAME = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            UNIT_NAME = in.nextString();
                        }
                    }
                    else {
                        UNIT_NAME = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Unknown codes are skipped whole, nested values included, so the loop keeps
                    // reading the remaining keys.
                    in.skipValue();
            }
        }
        in.endObject();
    }
}
