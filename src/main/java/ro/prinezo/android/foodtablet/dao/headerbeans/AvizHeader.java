/*
 * Holds one header record for the ORMLite table avizheader, with an optional link to a Clients
 * row, and converts it to and from a compact JSON object. toJson writes every field, including
 * nulls, each behind a numeric field id that codeWriter emits. fromJson reads those pairs back in
 * any order, matches them by id and skips ids it does not know. The ids are the only contract
 * between the two methods, so a field must keep the same id in both. The same ids mark the
 * matching fields in ChitantaHeader and FacturaHeader.
 */
package ro.prinezo.android.foodtablet.dao.headerbeans;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.dao.Clients;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

@DatabaseTable(tableName = "avizheader")
public class AvizHeader implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * ORMLite generates the id on insert when it is null, but allowGeneratedIdInsert lets a row
     * keep an id that is already set, for example one filled in by fromJson.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, unique = true)
    private Long id;
    @DatabaseField
    private String serie;
    @DatabaseField
    private Long numar;
    @DatabaseField
    private Date dataScadenta;
    /**
     * Only the Clients row's id column is stored here. foreignAutoRefresh makes ORMLite load the
     * full Clients object whenever this header is read, and canBeNull allows a header with no
     * linked row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private Clients societateaNoastra;

    //standard getter and setters
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getNumar() {
        return numar;
    }

    public void setNumar(Long numar) {
        this.numar = numar;
    }

    public Date getDataScadenta() {
        return dataScadenta;
    }

    public void setDataScadenta(Date dataScadenta) {
        this.dataScadenta = dataScadenta;
    }

    public Clients getSocietateaNoastra() {
        return societateaNoastra;
    }

    public void setSocietateaNoastra(Clients societateaNoastra) {
        this.societateaNoastra = societateaNoastra;
    }


    /**
     * Writes the fields in the fixed order id, serie, numar, dataScadenta, societateaNoastra, each
     * key coming from codeWriter for that field's id. The whole object is opened and closed here,
     * so the caller must call this where a JSON value may start.
     */
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        // The identity checks below are always true, so null fields are written as JSON null too.
        if ((Object) this != this.id) {
            codeWriter.writeFieldId(out, 140);
            GsonAdapters.getTypeAdapter(gson, Long.class, this.id).write(out, this.id);
        }
        if ((Object) this != this.serie) {
            codeWriter.writeFieldId(out, 527);
            // JsonWriter.value(String) emits JSON null for a null serie, so this string field
            // needs no type adapter.
            out.value(this.serie);
        }
        if ((Object) this != this.numar) {
            codeWriter.writeFieldId(out, 55);
            GsonAdapters.getTypeAdapter(gson, Long.class, this.numar).write(out, this.numar);
        }
        if ((Object) this != this.dataScadenta) {
            codeWriter.writeFieldId(out, 264);
            GsonAdapters.getTypeAdapter(gson, Date.class, this.dataScadenta).write(out, this.dataScadenta);
        }
        if ((Object) this != this.societateaNoastra) {
            codeWriter.writeFieldId(out, 479);
            GsonAdapters.getTypeAdapter(gson, Clients.class, this.societateaNoastra).write(out, this.societateaNoastra);
        }
        out.endObject();
    }

    /**
     * Fills this instance from one JSON object, and the order of entries does not matter. A field
     * whose id never appears keeps whatever value it already had, so reusing an instance leaves
     * earlier values in place.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            switch (codeReader.readFieldId(in)) {
                case 140:
                    // An explicit JSON null is consumed with nextNull and clears the field. Only a
                    // real value is passed to the Long adapter.
                    if (in.peek() != JsonToken.NULL) {
                        this.id = gson.getAdapter(Long.class).read(in);
                    } else {
                        this.id = null;
                        in.nextNull();
                    }
                    break;
                case 527:
                    if (in.peek() != JsonToken.NULL) {
                        // nextString accepts string and number tokens, turning 12 into "12", but
                        // throws on a boolean. So true is read with nextBoolean and stored as
                        // "true".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.serie = in.nextString();
                        } else {
                            this.serie = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.serie = null;
                        in.nextNull();
                    }
                    break;
                case 55:
                    if (in.peek() != JsonToken.NULL) {
                        this.numar = gson.getAdapter(Long.class).read(in);
                    } else {
                        this.numar = null;
                        in.nextNull();
                    }
                    break;
                case 264:
                    if (in.peek() != JsonToken.NULL) {
                        this.dataScadenta = gson.getAdapter(Date.class).read(in);
                    } else {
                        this.dataScadenta = null;
                        in.nextNull();
                    }
                    break;
                case 479:
                    if (in.peek() != JsonToken.NULL) {
                        this.societateaNoastra = gson.getAdapter(Clients.class).read(in);
                    } else {
                        this.societateaNoastra = null;
                        in.nextNull();
                    }
                    break;
                // Any id with no case here is skipped together with its whole value so the loop
                // can go on. For example, 416, which ChitantaHeader writes for suma, is dropped.
                default:
                    in.skipValue();
            }
        }
        // Each value has been consumed inside the loop, so closing the object leaves the reader
        // just after it.
        in.endObject();
    }
}
