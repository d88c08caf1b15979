/*
 * Holds one product record (code, name, main unit, type, category, a Double COTA_TVA and lists of
 * EAN codes and prices) and turns it into a JSON object and back without Gson reflection. toJson
 * passes a numeric code for each field to a CodeWriter before its value, and fromJson gets codes
 * from a CodeReader and switches on the same numbers, so each field's number must match in both
 * methods. Fields start with sample values, and fromJson only overwrites fields whose code appears
 * in the input, so absent keys keep what the object already held. The two lists and COTA_TVA go
 * through Gson adapters rather than plain writer or reader calls.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.EanCodeListTypeToken;
import unnamed.PriceListTypeToken;
import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class ErpSapByRpssProduct implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getMAIN_UNIT() {
        return MAIN_UNIT;
    }

    public void setMAIN_UNIT(String MAIN_UNIT) {
        this.MAIN_UNIT = MAIN_UNIT;
    }

    public String getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(String PRODUCT_TYPE) {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public Double getCOTA_TVA() {
        return COTA_TVA;
    }

    public void setCOTA_TVA(Double COTA_TVA) {
        this.COTA_TVA = COTA_TVA;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this product;
     * it is null until a setter or fromJson assigns it.
     */
    public List<ErpSapByRpssEanCode> getEAN13() {
        return EAN13;
    }

    public void setEAN13(List<ErpSapByRpssEanCode> EAN13) {
        this.EAN13 = EAN13;
    }

    /**
     * Same sharing as getEAN13: the caller gets the field's own list reference.
     */
    public List<ErpSapByRpssPrice> getPRICES() {
        return PRICES;
    }

    public void setPRICES(List<ErpSapByRpssPrice> PRICES) {
        this.PRICES = PRICES;
    }

    /**
     * Defaults are sample values: a product read from JSON that lacks code 390 still reports
     * PRODUCT_CODE 3710000030.
     */
    private String PRODUCT_CODE = "3710000030" ;
    private String PRODUCT_NAME = "TEST MARFA 30" ;
    private String MAIN_UNIT = "BUC" ;
    private String PRODUCT_TYPE = "HAWA";
    private String CATEGORY_CODE = "L001";
    /**
     * Boxed Double, which lets fromJson store null when the input holds a JSON null for code 330.
     */
    private Double COTA_TVA = 19.000000;
    /**
     * No initializer, so both lists stay null until set or read, and toJson then hands null to the
     * list adapters.
     */
    private List<ErpSapByRpssEanCode> EAN13;
    private List<ErpSapByRpssPrice> PRICES;

    // The object is never one of its own fields, so every field is written, null or not
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        if ((Object) this != PRODUCT_CODE) {
            // The 390 passed here must equal the case in fromJson that fills PRODUCT_CODE; if they
            // drift apart, a round trip sends the value to the default skipValue branch and the
            // field keeps its old value.
            codeWriter.writeCode(out, 390);
            out.value(PRODUCT_CODE);
        }
        if ((Object) this != PRODUCT_NAME) {
            codeWriter.writeCode(out, 490);
            out.value(PRODUCT_NAME);
        }
        if ((Object) this != MAIN_UNIT) {
            codeWriter.writeCode(out, 92);
            out.value(MAIN_UNIT);
        }
        if ((Object) this != PRODUCT_TYPE) {
            codeWriter.writeCode(out, 123);
            out.value(PRODUCT_TYPE);
        }
        if ((Object) this != CATEGORY_CODE) {
            codeWriter.writeCode(out, 398);
            out.value(CATEGORY_CODE);
        }
        if ((Object) this != COTA_TVA) {
            codeWriter.writeCode(out, 330);
            GsonAdapters.adapterFor(gson, Double.class, COTA_TVA).write(out, COTA_TVA);
        }
        if ((Object) this != EAN13) {
            codeWriter.writeCode(out, 414);
            GsonAdapters.adapterFor(gson, new EanCodeListTypeToken(), EAN13).write(out, EAN13);
        }
        if ((Object) this != PRICES) {
            codeWriter.writeCode(out, 182);
            GsonAdapters.adapterFor(gson, new PriceListTypeToken(), PRICES).write(out, PRICES);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        // Expects the reader at the start of an object. Key order does not matter because each
        // code is dispatched on its own, and a repeated key overwrites the value read earlier.
        in.beginObject();
        while (in.hasNext()) {
            int code = codeReader.readCode(in);
            // Peeked once before the switch so each branch knows whether to consume a JSON null or
            // a real value; peek does not advance the reader.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (code) {
                case 92:
                    if (notNull) {
                        // A JSON boolean is kept as its text, e.g. true becomes "true"; a number
                        // is also accepted because JsonReader.nextString returns it as text, while
                        // an object or array here throws IllegalStateException.
                        if (in.peek() == JsonToken.BOOLEAN) {
                            MAIN_UNIT = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            MAIN_UNIT = in.nextString();
                        }
                    }
                    else {
                        MAIN_UNIT = null;
                        // The null token must still be consumed, otherwise the reader would still
                        // sit on the value when the loop reads the next key.
                        in.nextNull();
                    }
                    break;
                case 123:
                    if (notNull) {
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
                case 182:
                    if (notNull) {
                        // The element type comes only from the type token.
                        PRICES = gson.getAdapter(new PriceListTypeToken()).read(in);
                    }
                    else {
                        PRICES = null;
                        in.nextNull();
                    }
                    break;
                case 330:
                    if (notNull) {
                        COTA_TVA = gson.getAdapter(Double.class).read(in);
                    }
                    else {
                        COTA_TVA = null;
                        in.nextNull();
                    }
                    break;
                case 390:
                    if (notNull) {
                        if (in.peek() == JsonToken.BOOLEAN) {
                            PRODUCT_CODE = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            PRODUCT_CODE = in.nextString();
                        }
                    }
                    else {
                        PRODUCT_CODE = null;
                        in.nextNull();
                    }
                    break;
                case 398:
                    if (notNull) {
                        if (in.peek() == JsonToken.BOOLEAN) {
                            CATEGORY_CODE = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            CATEGORY_CODE = in.nextString();
                        }
                    }
                    else {
                        CATEGORY_CODE = null;
                        in.nextNull();
                    }
                    break;
                case 414:
                    if (notNull) {
                        // The adapter reads the whole JSON array, elements included, leaving the
                        // reader on the next key.
                        EAN13 = gson.getAdapter(new EanCodeListTypeToken()).read(in);
                    }
                    else {
                        EAN13 = null;
                        in.nextNull();
                    }
                    break;
                case 490:
                    if (notNull) {
                        if (in.peek() == JsonToken.BOOLEAN) {
                            PRODUCT_NAME = Boolean.toString(in.nextBoolean());
                        }
                        else {
                            PRODUCT_NAME = in.nextString();
                        }
                    }
                    else {
                        PRODUCT_NAME = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Unknown codes skip their entire value, nested objects included, so
                    // unrecognised keys in the input are ignored rather than failing the read.
                    in.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        in.endObject();
    }
}
