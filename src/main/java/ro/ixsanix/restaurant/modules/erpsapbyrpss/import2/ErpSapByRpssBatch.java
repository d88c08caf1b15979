/*
 * Holds one import batch, made of a storage-location string and four lists (products, units,
 * categories and product types), and converts it to and from a JSON object keyed by integer ids
 * that CodeWriter and CodeReader handle. toJson writes the string directly and hands each list to
 * the Gson adapter that GsonAdapters.adapterFor picks from that list's type token and value.
 * fromJson takes ids in whatever order they arrive, dispatches on each one and fills this instance
 * in place. The id a field is written under must equal the case that reads it back, or that value
 * is dropped on a round trip.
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

import unnamed.ProductListTypeToken;
import unnamed.CategoryListTypeToken;
import unnamed.UnitListTypeToken;
import unnamed.ProductTypeListTypeToken;
import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class ErpSapByRpssBatch implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * A fresh instance starts with "1650", and fromJson replaces it only when id 7 appears in the
     * input.
     */
    private String LOC_DEPOZITARE = "1650";
    /**
     * The lists start null until a setter or fromJson assigns them; getters return the held
     * reference, so a caller that changes a returned list changes this batch.
     */
    private List<ErpSapByRpssProduct> PRODUCTS;
    private List<ErpSapByRpssUnit> PRODUCT_UNITS;
    private List<ErpSapByRpssCategory> PRODUCT_CATS;
    private List<ErpSapByRpssProductType> PROUDUCT_TYPES;

    public String getLOC_DEPOZITARE() {
        return LOC_DEPOZITARE;
    }

    public void setLOC_DEPOZITARE(String value) {
        this.LOC_DEPOZITARE = value;
    }

    public List<ErpSapByRpssProduct> getPRODUCTS() {
        return PRODUCTS;
    }

    public void setPRODUCTS(List<ErpSapByRpssProduct> value) {
        this.PRODUCTS = value;
    }

    public List<ErpSapByRpssUnit> getPRODUCT_UNITS() {
        return PRODUCT_UNITS;
    }

    public void setPRODUCT_UNITS(List<ErpSapByRpssUnit> value) {
        this.PRODUCT_UNITS = value;
    }

    public List<ErpSapByRpssCategory> getPRODUCT_CATS() {
        return PRODUCT_CATS;
    }

    public void setPRODUCT_CATS(List<ErpSapByRpssCategory> value) {
        this.PRODUCT_CATS = value;
    }

    public List<ErpSapByRpssProductType> getPROUDUCT_TYPES() {
        return PROUDUCT_TYPES;
    }

    public void setPROUDUCT_TYPES(List<ErpSapByRpssProductType> value) {
        this.PROUDUCT_TYPES = value;
    }

    /**
     * Writes one whole JSON object, so the writer must sit where a value is allowed: at top level,
     * inside an array or after a name. Ids go out in the order 7, 497, 105, 84, 488, and fromJson
     * does not rely on that order.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter)
            throws IOException {
        jsonWriter.beginObject();
        CodeWriter codeWriter2 = codeWriter;
        JsonWriter jsonWriter2 = jsonWriter;
        Gson gson2 = gson;
        ErpSapByRpssBatch erpSapByRpssBatch = this;
        // Each check compares the object with one of its own fields and always holds,
        // so every field is written, null included. Field names go out as numeric ids.
        if ((Object) erpSapByRpssBatch != erpSapByRpssBatch.LOC_DEPOZITARE) {
            // Id 7 is the key that case 7 in fromJson reads; renumbering only one side makes
            // LOC_DEPOZITARE come back unchanged after a round trip.
            codeWriter2.writeFieldId(jsonWriter2, 7);
            jsonWriter2.value(erpSapByRpssBatch.LOC_DEPOZITARE);
        }
        if (erpSapByRpssBatch != erpSapByRpssBatch.PRODUCTS) {
            codeWriter2.writeFieldId(jsonWriter2, 497);
            List list;
            // The list goes through the adapter chosen for ProductListTypeToken, so each element
            // is serialised by whatever that adapter does for ErpSapByRpssProduct.
            GsonAdapters.adapterFor(gson2, new ProductListTypeToken(), list = erpSapByRpssBatch.PRODUCTS).write(
                    jsonWriter2, list);
        }
        if (erpSapByRpssBatch != erpSapByRpssBatch.PRODUCT_UNITS) {
            codeWriter2.writeFieldId(jsonWriter2, 105);
            List list;
            GsonAdapters.adapterFor(gson2, new UnitListTypeToken(), list = erpSapByRpssBatch.PRODUCT_UNITS).write(
                    jsonWriter2, list);
        }
        if (erpSapByRpssBatch != erpSapByRpssBatch.PRODUCT_CATS) {
            codeWriter2.writeFieldId(jsonWriter2, 84);
            List list;
            GsonAdapters.adapterFor(gson2, new CategoryListTypeToken(), list = erpSapByRpssBatch.PRODUCT_CATS).write(
                    jsonWriter2, list);
        }
        if (erpSapByRpssBatch != erpSapByRpssBatch.PROUDUCT_TYPES) {
            codeWriter2.writeFieldId(jsonWriter2, 488);
            List list;
            GsonAdapters.adapterFor(gson2, new ProductTypeListTypeToken(), list = erpSapByRpssBatch.PROUDUCT_TYPES)
                    .write(jsonWriter2, list);
        }
        jsonWriter.endObject();
    }

    /**
     * Expects the reader at a begin-object token and leaves it just past the matching end. Ids
     * that are absent leave their fields untouched, so reading {} into a fresh instance keeps
     * "1650" and four null lists.
     */
    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader)
            throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Consumes the key, so the peek below sees the value token that belongs to this id.
            int readFieldId = codeReader.readFieldId(jsonReader);
            JsonReader jsonReader2 = jsonReader;
            Gson gson2 = gson;
            ErpSapByRpssBatch erpSapByRpssBatch = this;
            boolean notNull = jsonReader2.peek() != JsonToken.NULL;
            switch (readFieldId) {
                case 7:
                    if (!notNull) {
                        erpSapByRpssBatch.LOC_DEPOZITARE = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssBatch.LOC_DEPOZITARE = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssBatch.LOC_DEPOZITARE = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                case 84:
                    if (notNull) {
                        // Null is tested first so the list adapter only reads a real value; a JSON
                        // null sets the list to null instead of keeping the old one.
                        erpSapByRpssBatch.PRODUCT_CATS = gson2.getAdapter(new CategoryListTypeToken()).read(
                                jsonReader2);
                        break;
                    } else {
                        erpSapByRpssBatch.PRODUCT_CATS = null;
                        jsonReader2.nextNull();
                        break;
                    }
                case 105:
                    if (notNull) {
                        erpSapByRpssBatch.PRODUCT_UNITS = gson2.getAdapter(new UnitListTypeToken()).read(
                                jsonReader2);
                        break;
                    } else {
                        erpSapByRpssBatch.PRODUCT_UNITS = null;
                        jsonReader2.nextNull();
                        break;
                    }
                case 488:
                    if (notNull) {
                        erpSapByRpssBatch.PROUDUCT_TYPES = gson2.getAdapter(new ProductTypeListTypeToken()).read(
                                jsonReader2);
                        break;
                    } else {
                        erpSapByRpssBatch.PROUDUCT_TYPES = null;
                        jsonReader2.nextNull();
                        break;
                    }
                case 497:
                    if (notNull) {
                        erpSapByRpssBatch.PRODUCTS = gson2.getAdapter(new ProductListTypeToken()).read(
                                jsonReader2);
                        break;
                    } else {
                        erpSapByRpssBatch.PRODUCTS = null;
                        jsonReader2.nextNull();
                        break;
                    }
                default:
                    // Ids not listed are skipped with their whole value, nested arrays and objects
                    // included, so extra keys in the input do not fail the read.
                    jsonReader2.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
