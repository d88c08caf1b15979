/*
 * Holds a product type as a key and a name and writes or reads them as a JSON object keyed by
 * numeric codes. toJson passes 123 for PRODUCT_TYPE and 64 for PRODUCT_TYPE_NAME to the
 * CodeWriter, and fromJson matches the same numbers from the CodeReader, so both methods must keep
 * them in step. Code 123 is also what ErpSapByRpssProduct uses for its PRODUCT_TYPE field.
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

public class ErpSapByRpssProductType implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    public String getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }

    /**
     *
     * @param PRODUCT_TYPE
     *        The key of the product type
     */
    public void setPRODUCT_TYPE(String PRODUCT_TYPE) {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getPRODUCT_TYPE_NAME() {
        return PRODUCT_TYPE_NAME;
    }

    /**
     * @param PRODUCT_TYPE_NAME
     *        The description of the product type
     */
    public void setPRODUCT_TYPE_NAME(String PRODUCT_TYPE_NAME) {
        this.PRODUCT_TYPE_NAME = PRODUCT_TYPE_NAME;
    }

    // The key of the product type
    private String PRODUCT_TYPE = "HAWA" ;
    // The description of the product type
    private String PRODUCT_TYPE_NAME = "Marfuri" ;

    // The object is never one of its own fields, so every field is written, null or not
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        // Keys are written in a fixed order, type before name, but fromJson accepts them in either
        // order.
        if ((Object) this != PRODUCT_TYPE){
            codeWriter.writeCode(out, 123);
            out.value(this.PRODUCT_TYPE);
        }
        if ((Object) this != PRODUCT_TYPE_NAME){
            codeWriter.writeCode(out, 64);
            out.value(this.PRODUCT_TYPE_NAME);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int code = codeReader.readCode(in);
            // A key holding JSON null clears the field rather than restoring its default "HAWA",
            // and keys missing from the input leave the current values untouched.
            boolean notNull = JsonToken.NULL != in.peek();
            switch (code) {
                case 123:
                    if (notNull) {
                        // A boolean becomes the text "true" or "false"; a number comes back as its
                        // text through nextString.
                        if (in.peek() == JsonToken.BOOLEAN) {
                            PRODUCT_TYPE = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            PRODUCT_TYPE = in.nextString();
                        }
                    }
                    else {
                        PRODUCT_TYPE = null;
                        in.nextNull();
                    }
                    break;
                case 64:
                    if (notNull) {
                        if (in.peek() == JsonToken.BOOLEAN) {
                            PRODUCT_TYPE_NAME = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            PRODUCT_TYPE_NAME = in.nextString();
                        }
                    }
                    else {
                        PRODUCT_TYPE_NAME = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Skipping the whole value lets the loop go on to the next key, e.g. an extra
                    // field sent by the other side is consumed and ignored.
                    in.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        in.endObject();
    }
}
