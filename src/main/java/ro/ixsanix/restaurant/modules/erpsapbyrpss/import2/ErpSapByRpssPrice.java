/*
 * Carries a price record with five double amounts, three strings and an int UNITATE_RATA, mapped
 * to a JSON object keyed by integer ids. toJson writes each double through the Gson adapter that
 * GsonAdapters.adapterFor picks for Double.TYPE, and writes the strings and the int directly.
 * fromJson reads the doubles back through gson.getAdapter(Double.class) and the rest straight off
 * the reader. Each of the nine ids written has a matching case on read, and changing one side
 * alone leaves that field at its initial value after a round trip.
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

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class ErpSapByRpssPrice implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Primitive doubles and the int cannot be null: fromJson consumes a JSON null for them and
     * keeps the current value, so a fresh instance that reads null for id 461 still holds 19.82.
     */
    private double VALOARE_PRET = 19.82;
    /**
     * Both start at 0; this class does no arithmetic with any of its amounts and only stores and
     * transfers them.
     */
    private double NUMITOR = 0;
    private double NUMARATOR = 0;
    private double CURS = 4.95599;
    private double RATA = 4;
    private String MONEDA_PRET = "RON";
    /**
     * The three string fields accept null and are written as JSON null in that case.
     */
    private String MONEDA_RATA = "EUR";
    private String UM_RATA = "BUC";
    private int UNITATE_RATA = 1;

    public double getVALOARE_PRET() {
        return VALOARE_PRET;
    }

    public void setVALOARE_PRET(double value) {
        this.VALOARE_PRET = value;
    }

    public double getNUMITOR() {
        return NUMITOR;
    }

    public void setNUMITOR(double value) {
        this.NUMITOR = value;
    }

    public double getNUMARATOR() {
        return NUMARATOR;
    }

    public void setNUMARATOR(double value) {
        this.NUMARATOR = value;
    }

    public double getCURS() {
        return CURS;
    }

    public void setCURS(double value) {
        this.CURS = value;
    }

    public double getRATA() {
        return RATA;
    }

    public void setRATA(double value) {
        this.RATA = value;
    }

    public String getMONEDA_PRET() {
        return MONEDA_PRET;
    }

    public void setMONEDA_PRET(String value) {
        this.MONEDA_PRET = value;
    }

    public String getMONEDA_RATA() {
        return MONEDA_RATA;
    }

    public void setMONEDA_RATA(String value) {
        this.MONEDA_RATA = value;
    }

    public String getUM_RATA() {
        return UM_RATA;
    }

    public void setUM_RATA(String value) {
        this.UM_RATA = value;
    }

    public int getUNITATE_RATA() {
        return UNITATE_RATA;
    }

    public void setUNITATE_RATA(int value) {
        this.UNITATE_RATA = value;
    }

    /**
     * Ids are emitted in the order 461, 399, 66, 276, 127, 358, 394, 392, 251; fromJson handles
     * them in any order.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter)
            throws IOException {
        jsonWriter.beginObject();
        CodeWriter codeWriter2 = codeWriter;
        JsonWriter jsonWriter2 = jsonWriter;
        Gson gson2 = gson;
        ErpSapByRpssPrice erpSapByRpssPrice = this;
        // Field names go out as numeric ids.
        codeWriter2.writeFieldId(jsonWriter2, 461);
        Double d;
        // Each double is boxed to Double because a TypeAdapter works on objects, and the adapter
        // is chosen from Double.TYPE together with that value; the same pattern repeats for the
        // other four amounts.
        GsonAdapters.adapterFor(gson2, Double.TYPE, d = Double.valueOf(erpSapByRpssPrice.VALOARE_PRET)).write(
                jsonWriter2, d);
        codeWriter2.writeFieldId(jsonWriter2, 399);
        Double d2;
        GsonAdapters.adapterFor(gson2, Double.TYPE, d2 = Double.valueOf(erpSapByRpssPrice.NUMITOR)).write(
                jsonWriter2, d2);
        codeWriter2.writeFieldId(jsonWriter2, 66);
        Double d3;
        GsonAdapters.adapterFor(gson2, Double.TYPE, d3 = Double.valueOf(erpSapByRpssPrice.NUMARATOR)).write(
                jsonWriter2, d3);
        codeWriter2.writeFieldId(jsonWriter2, 276);
        Double d4;
        GsonAdapters.adapterFor(gson2, Double.TYPE, d4 = Double.valueOf(erpSapByRpssPrice.CURS)).write(jsonWriter2,
                d4);
        codeWriter2.writeFieldId(jsonWriter2, 127);
        Double d5;
        GsonAdapters.adapterFor(gson2, Double.TYPE, d5 = Double.valueOf(erpSapByRpssPrice.RATA)).write(jsonWriter2,
                d5);
        // Each check compares the object with one of its own fields and always holds,
        // so every field is written, null included.
        if ((Object) erpSapByRpssPrice != erpSapByRpssPrice.MONEDA_PRET) {
            codeWriter2.writeFieldId(jsonWriter2, 358);
            jsonWriter2.value(erpSapByRpssPrice.MONEDA_PRET);
        }
        if ((Object) erpSapByRpssPrice != erpSapByRpssPrice.MONEDA_RATA) {
            codeWriter2.writeFieldId(jsonWriter2, 394);
            jsonWriter2.value(erpSapByRpssPrice.MONEDA_RATA);
        }
        if ((Object) erpSapByRpssPrice != erpSapByRpssPrice.UM_RATA) {
            codeWriter2.writeFieldId(jsonWriter2, 392);
            jsonWriter2.value(erpSapByRpssPrice.UM_RATA);
        }
        codeWriter2.writeFieldId(jsonWriter2, 251);
        // The int skips the adapter and is written directly as a number, for example 1.
        jsonWriter2.value(Integer.valueOf(erpSapByRpssPrice.UNITATE_RATA));
        jsonWriter.endObject();
    }

    /**
     * Fills this instance in place from one JSON object. The reader must be on its begin-object
     * token and ends just past the matching end-object.
     */
    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader)
            throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldId = codeReader.readFieldId(jsonReader);
            JsonReader jsonReader2 = jsonReader;
            Gson gson2 = gson;
            ErpSapByRpssPrice erpSapByRpssPrice = this;
            // Tested before any read, so each Double adapter is only asked for a real value and
            // doubleValue() is never applied to a missing Double.
            boolean notNull = jsonReader2.peek() != JsonToken.NULL;
            switch (readFieldId) {
                case 66:
                    if (notNull) {
                        // Whatever Double adapter this Gson instance holds is used, and the result
                        // is unboxed into the primitive field, so an integral input such as 5 is
                        // stored as 5.0.
                        erpSapByRpssPrice.NUMARATOR = gson2.getAdapter(Double.class).read(jsonReader2).doubleValue();
                        break;
                    } else {
                        jsonReader2.nextNull();
                        break;
                    }
                case 127:
                    if (notNull) {
                        erpSapByRpssPrice.RATA = gson2.getAdapter(Double.class).read(jsonReader2).doubleValue();
                        break;
                    } else {
                        jsonReader2.nextNull();
                        break;
                    }
                case 251:
                    if (!notNull) {
                        jsonReader2.nextNull();
                        break;
                    } else {
                        try {
                            // Only whole numbers within int range succeed: 3 reads as 3, while 1.5
                            // throws NumberFormatException, which the catch turns into
                            // JsonSyntaxException.
                            erpSapByRpssPrice.UNITATE_RATA = jsonReader2.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            // The original NumberFormatException stays as the cause, so the bad
                            // value can still be seen in the trace.
                            throw new JsonSyntaxException(e);
                        }
                    }
                case 276:
                    if (notNull) {
                        erpSapByRpssPrice.CURS = gson2.getAdapter(Double.class).read(jsonReader2).doubleValue();
                        break;
                    } else {
                        jsonReader2.nextNull();
                        break;
                    }
                case 358:
                    if (!notNull) {
                        erpSapByRpssPrice.MONEDA_PRET = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssPrice.MONEDA_PRET = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssPrice.MONEDA_PRET = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                // UM_RATA follows the same null, boolean and text rules as the other two strings.
                case 392:
                    if (!notNull) {
                        erpSapByRpssPrice.UM_RATA = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssPrice.UM_RATA = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssPrice.UM_RATA = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                case 394:
                    if (!notNull) {
                        erpSapByRpssPrice.MONEDA_RATA = null;
                        jsonReader2.nextNull();
                        break;
                    } else if (jsonReader2.peek() != JsonToken.BOOLEAN) {
                        erpSapByRpssPrice.MONEDA_RATA = jsonReader2.nextString();
                        break;
                    } else {
                        erpSapByRpssPrice.MONEDA_RATA = Boolean.toString(jsonReader2.nextBoolean());
                        break;
                    }
                case 399:
                    if (notNull) {
                        // An id 399 with a null value leaves NUMITOR at its current value, 0 on a
                        // fresh instance, because the null branch below only consumes the token.
                        erpSapByRpssPrice.NUMITOR = gson2.getAdapter(Double.class).read(jsonReader2).doubleValue();
                        break;
                    } else {
                        jsonReader2.nextNull();
                        break;
                    }
                case 461:
                    if (notNull) {
                        erpSapByRpssPrice.VALOARE_PRET = gson2.getAdapter(Double.class).read(jsonReader2).doubleValue();
                        break;
                    } else {
                        jsonReader2.nextNull();
                        break;
                    }
                default:
                    // Ids not listed are skipped together with their whole value, so unknown keys
                    // are ignored and do not fail the read.
                    jsonReader2.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
