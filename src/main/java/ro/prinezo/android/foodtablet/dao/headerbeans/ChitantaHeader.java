/*
 * Holds one receipt-style header for the ORMLite table chitantaheader: a series, a number, an
 * amount, a due date and an optional Clients link. It converts this header to and from a compact
 * JSON object. toJson writes all six fields in a fixed order, each behind a numeric id produced by
 * codeWriter, and writes nulls as well. fromJson walks the object in whatever order it arrives and
 * dispatches on the id that codeReader returns. The ids match those of AvizHeader and
 * FacturaHeader for the shared fields, and only suma's id 416 is unique to this class.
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

@DatabaseTable(tableName = "chitantaheader")
public class ChitantaHeader implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * If id is null on insert, ORMLite generates it. If an id is already set,
     * allowGeneratedIdInsert makes ORMLite insert that value instead.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, unique = true)
    private Long id;
    @DatabaseField
    private String serie;
    @DatabaseField
    private Long numar;
    /**
     * A nullable Double, so a receipt with no amount is stored and sent as null rather than 0.
     */
    @DatabaseField
    private Double suma;
    @DatabaseField
    private Date dataScadenta;
    /**
     * Persisted as the Clients id column only. On each read, foreignAutoRefresh queries the
     * Clients table to fill the whole object, and a missing link stays null.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private Clients societateaNoastra;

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

    public Double getSuma() {
        return suma;
    }

    public void setSuma(Double suma) {
        this.suma = suma;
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
     * Emits one JSON object in the order id, serie, numar, suma, dataScadenta, societateaNoastra.
     * Because fromJson matches by id, this order can change without breaking reading, but each id
     * must stay paired with its field.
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
            // A null serie becomes JSON null through JsonWriter.value(String) itself.
            out.value(this.serie);
        }
        if ((Object) this != this.numar) {
            codeWriter.writeFieldId(out, 55);
            GsonAdapters.getTypeAdapter(gson, Long.class, this.numar).write(out, this.numar);
        }
        if ((Object) this != this.suma) {
            // suma is written between numar and dataScadenta under id 416. The two other header
            // classes skip this entry when they read it.
            codeWriter.writeFieldId(out, 416);
            GsonAdapters.getTypeAdapter(gson, Double.class, this.suma).write(out, this.suma);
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
     * Rebuilds the fields from one JSON object produced by toJson. Entries may come in any order,
     * and entries that are absent leave the current values untouched. The reader must be
     * positioned at the start of an object, or beginObject throws.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            switch (codeReader.readFieldId(in)) {
                case 140:
                    // A JSON null is consumed explicitly and sets the field to null, keeping the
                    // reader in step for the next name.
                    if (in.peek() != JsonToken.NULL) {
                        this.id = gson.getAdapter(Long.class).read(in);
                    } else {
                        this.id = null;
                        in.nextNull();
                    }
                    break;
                case 527:
                    if (in.peek() != JsonToken.NULL) {
                        // A number token passes through nextString as text, for example 7 becomes
                        // "7". A boolean would make nextString throw, so it is read separately and
                        // turned into "true" or "false".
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
                case 416:
                    // Any non-null token goes to Gson's Double adapter, which reads a JSON number
                    // such as 12.5 into suma.
                    if (in.peek() != JsonToken.NULL) {
                        this.suma = gson.getAdapter(Double.class).read(in);
                    } else {
                        this.suma = null;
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
                // skipValue discards the value of an unrecognised id, even a nested object or
                // array, so unknown entries do not break the loop.
                default:
                    in.skipValue();
            }
        }
        // The loop ends when hasNext reports no more entries. Closing the object here keeps a
        // caller reading an enclosing structure aligned.
        in.endObject();
    }
}
