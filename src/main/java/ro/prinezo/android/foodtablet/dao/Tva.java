/*
 * Maps a row of the ORMLite table "tva" onto an object with a generated id, a double cota, a
 * status flag and a cod_casa string, plus a lastModified date that has no column. ORMLite fills
 * the annotated fields through the no-argument constructor. toJson and fromJson move all five
 * fields, lastModified included, through Gson under numeric codes written by CodeWriter and read
 * by CodeReader. The code for id (140) is the same number Table and User use, status (161) matches
 * Table, and lastModified (499) matches User.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

/**
 * ORMLite stores each instance as a row of the table named "tva", with one column per annotated
 * field, named after the field.
 */
@DatabaseTable(tableName = "tva")
public class Tva implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * The database assigns this on insert. It stays null on objects from the three-argument
     * constructor until they are created.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private double cota;

    @DatabaseField
    private boolean status;

    @DatabaseField
    private String cod_casa;

    private Date lastModified;

    public Tva() {

    }

    /**
     * id stays null until insert, and lastModified stays null.
     */
    public Tva(double cota, boolean status, String cod_casa) {
        this.cota = cota;
        this.status = status;
        this.cod_casa = cod_casa;
    }

    /**
     * Sets only the id, autoboxed to an Integer. cota stays 0.0, status false and cod_casa null.
     */
    public Tva(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getCota() {
        return cota;
    }

    public void setCota(double cota) {
        this.cota = cota;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCod_casa() {
        return cod_casa;
    }

    public void setCod_casa(String cod_casa) {
        this.cod_casa = cod_casa;
    }

    @Override
    public String toString() {
        // Shows cota and cod_casa only, e.g. cota 9 with cod_casa "A" gives Tva{cota=9.0,
        // cod_casa='A'}. A null cod_casa prints as 'null'.
        final StringBuilder sb = new StringBuilder("Tva{");
        sb.append("cota=").append(cota);
        sb.append(", cod_casa='").append(cod_casa).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    // Fields are written under numeric keys that the code writer turns into names.
    // The reference checks never fail, so every field is written, null or not.
    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter) throws IOException {
        jsonWriter.beginObject();

        if (this != (Object) id) {
            codeWriter.writeCode(jsonWriter, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(jsonWriter, id);
        }

        // cota is a primitive, so it is always written, and an unset cota goes out as 0.0.
        codeWriter.writeCode(jsonWriter, 526);
        Double boxedCota = Double.valueOf(cota);
        GsonAdapters.adapterFor(gson, double.class, boxedCota).write(jsonWriter, boxedCota);

        codeWriter.writeCode(jsonWriter, 161);
        jsonWriter.value(status);

        if (this != (Object) cod_casa) {
            codeWriter.writeCode(jsonWriter, 311);
            jsonWriter.value(cod_casa);
        }

        // lastModified goes into the JSON under code 499 even though it has no database column.
        if (this != (Object) lastModified) {
            codeWriter.writeCode(jsonWriter, 499);
            GsonAdapters.adapterFor(gson, Date.class, lastModified).write(jsonWriter, lastModified);
        }

        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader) throws IOException {
        // Expects the reader at the start of an object. Keys may come in any order, a repeated key
        // overwrites the earlier value, and absent keys leave their fields untouched.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int key = codeReader.readCode(jsonReader);
        boolean notNull;
        switch(key) {
            case 140:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    id = gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    id = null;
                    jsonReader.nextNull();
                }
                break;
            case 526:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // Read through the Double adapter and unboxed. The null check guards the
                    // unboxing, and a JSON null instead leaves cota at its previous value.
                    cota = gson.getAdapter(Double.class).read(jsonReader);
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 161:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    status = gson.getAdapter(Boolean.class).read(jsonReader);
                } else {
                    // A JSON null is consumed, but the primitive status keeps its previous value.
                    jsonReader.nextNull();
                }
                break;
            case 311:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // A boolean token is kept as the text "true" or "false". Numbers come back
                    // from nextString as their text.
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        cod_casa = jsonReader.nextString();
                    } else {
                        cod_casa = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    // Unlike the primitives, a JSON null resets cod_casa to null.
                    cod_casa = null;
                    jsonReader.nextNull();
                }
                break;
            case 499:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    lastModified = gson.getAdapter(Date.class).read(jsonReader);
                } else {
                    lastModified = null;
                    jsonReader.nextNull();
                }
                break;
                default:
                    // Values under codes not listed here are consumed so that the next key is read
                    // from the right position.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, leaving the reader just after this object.
        jsonReader.endObject();
    }
}
