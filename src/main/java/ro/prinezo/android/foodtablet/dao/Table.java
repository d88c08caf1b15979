/*
 * Maps a row of the ORMLite table "table" onto an object with a generated id, a name, a status
 * flag, a creation date and a linked Location, and converts it to and from JSON by hand. ORMLite
 * builds instances through the no-argument constructor and fills the annotated fields. toJson and
 * fromJson stream the same five fields through Gson's JsonWriter and JsonReader. Each field
 * travels under a numeric code that CodeWriter writes and CodeReader reads back, so both methods
 * must keep the same code for each field.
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
 * ORMLite stores each instance as a row of the table named "table". Plain fields become columns
 * named after the field, and the foreign field gets the "_id" suffix that LOCATION_FIELD spells
 * out.
 */
@DatabaseTable(tableName = "table")
public class Table implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Matches the column ORMLite creates for the foreign id_location field (the field name plus
     * "_id"), so it can name that column when building queries by location.
     */
    public static final String LOCATION_FIELD = "id_location_id";

    /**
     * The database assigns this on insert, so it is null on objects built with the four-argument
     * constructor until they are created. Being an Integer rather than an int is what lets it hold
     * that null.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer  id;

    @DatabaseField
    private String nume;

    @DatabaseField
    private boolean  status;

    @DatabaseField
    private Date  data_creare;

    /**
     * Only the Location's id is stored in this row. foreignAutoRefresh makes ORMLite load the full
     * Location whenever a Table is read, which costs an extra query per row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Location  id_location;

    /**
     * ORMLite needs a no-argument constructor to create empty instances that it then fills from a
     * row.
     */
    public Table() {
    }

    /**
     * Leaves id null so that the database assigns it when the object is first inserted.
     */
    public Table(String nume, boolean status, Date data_creare, Location id_location) {
        this.nume = nume;
        this.status = status;
        this.data_creare = data_creare;
        this.id_location = id_location;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Date getData_creare() {
        return data_creare;
    }

    public void setData_creare(Date data_creare) {
        this.data_creare = data_creare;
    }

    public Location getId_location() {
        return id_location;
    }

    public void setId_location(Location id_location) {
        this.id_location = id_location;
    }

    @Override
    public String toString() {
        // Shows only the name and the location, using the location's own toString. Null values
        // print as null, e.g. nume "T1" with no location gives TableConf{nume='T1',
        // id_location=null}.
        final StringBuilder sb = new StringBuilder("TableConf{");
        sb.append("nume='").append(nume).append('\'');
        sb.append(", id_location=").append(id_location);
        sb.append('}');
        return sb.toString();
    }

    // Fields are written under numeric keys that the code writer turns into names.
    // The reference checks never fail, so every field is written, null or not.
    public void toJson(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter) throws IOException {
        jsonWriter.beginObject();

        if (this != (Object) id) {
            // Code 140 pairs with case 140 in fromJson. Changing a code here without changing the
            // matching case makes the value be skipped on read.
            codeWriter.writeCode(jsonWriter, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(jsonWriter, id);
        }

        if (this != (Object) nume) {
            codeWriter.writeCode(jsonWriter, 220);
            jsonWriter.value(nume);
        }

        // status is a primitive, so it is written with no check, and an unset status goes out as
        // false.
        codeWriter.writeCode(jsonWriter, 161);
        jsonWriter.value(status);

        if (this != (Object) data_creare) {
            codeWriter.writeCode(jsonWriter, 482);
            GsonAdapters.adapterFor(gson, Date.class, data_creare).write(jsonWriter, data_creare);
        }

        if (this != (Object) id_location) {
            codeWriter.writeCode(jsonWriter, 449);
            GsonAdapters.adapterFor(gson, Location.class, id_location).write(jsonWriter, id_location);
        }

        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, CodeReader codeReader) throws IOException {
        // Expects the reader to sit at the start of an object. Keys may come in any order, a
        // repeated key overwrites the earlier value, and a field whose key is absent keeps its
        // current value.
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
            case 220:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // A boolean token becomes the text "true" or "false". Other non-null tokens go
                    // through nextString, which returns numbers as their text and throws on an
                    // object or array.
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        nume = jsonReader.nextString();
                    } else {
                        nume = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    nume = null;
                    jsonReader.nextNull();
                }
                break;
            case 161:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    // The Boolean adapter's result is unboxed into the primitive, and the null
                    // check above keeps that unboxing from failing.
                    status = gson.getAdapter(Boolean.class).read(jsonReader);
                } else {
                    // A JSON null is consumed, but the primitive keeps whatever value it had,
                    // unlike the object fields, which are reset to null.
                    jsonReader.nextNull();
                }
                break;
            case 482:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    data_creare = gson.getAdapter(Date.class).read(jsonReader);
                } else {
                    data_creare = null;
                    jsonReader.nextNull();
                }
                break;
            case 449:
                notNull = jsonReader.peek() != JsonToken.NULL;
                if (notNull) {
                    id_location = gson.getAdapter(Location.class).read(jsonReader);
                } else {
                    id_location = null;
                    jsonReader.nextNull();
                }
                break;
                default:
                    // Values under unknown codes are consumed so that the reader stays aligned on
                    // the next key.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        jsonReader.endObject();
    }
}
