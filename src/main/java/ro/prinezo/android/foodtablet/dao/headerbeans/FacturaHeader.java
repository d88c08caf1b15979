/*
 * Holds one header record for the ORMLite table facturaheader, with an optional Clients link. It
 * writes itself to and reads itself from a compact JSON object. Field for field, the stored
 * columns and the JSON ids match AvizHeader, so an object written by either class can be read by
 * the other. toJson always writes all five fields, nulls included, each prefixed by its id through
 * codeWriter. fromJson assigns only the fields whose ids it meets and skips any others.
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

@DatabaseTable(tableName = "facturaheader")
public class FacturaHeader implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * With a null id, ORMLite assigns one on insert. With allowGeneratedIdInsert, a preset id,
     * such as one received through fromJson, is kept and inserted as is.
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
     * The column holds just the Clients id. foreignAutoRefresh loads the full Clients object on
     * each query of this table, and null is allowed.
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
     * Writes a single JSON object with the fields in the order id, serie, numar, dataScadenta,
     * societateaNoastra. Each value follows the key that codeWriter writes for that field's id.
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
            // When serie is null, JsonWriter.value(String) writes JSON null, matching how the
            // adapter-written fields handle null.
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
     * Reads one JSON object into this instance, whatever the order of its entries. Ids that are
     * absent leave the current field values unchanged, so a fresh instance is needed to get only
     * the incoming data.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            switch (codeReader.readFieldId(in)) {
                case 140:
                    // A null token is taken with nextNull and clears id. Without that call the
                    // reader would still sit on the null when the loop asks for the next name.
                    if (in.peek() != JsonToken.NULL) {
                        this.id = gson.getAdapter(Long.class).read(in);
                    } else {
                        this.id = null;
                        in.nextNull();
                    }
                    break;
                case 527:
                    if (in.peek() != JsonToken.NULL) {
                        // nextString reads both strings and numbers, for example 3 as "3", but not
                        // booleans. So a boolean is read with nextBoolean and stored as its text.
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
                    // Non-null dates are decoded by Gson's Date adapter, so its accepted date
                    // format governs what can be read here.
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
                // Ids with no matching case, such as 416 from ChitantaHeader, are skipped along
                // with their values.
                default:
                    in.skipValue();
            }
        }
        // Every entry has been consumed by the loop, so this closes the object and leaves the
        // reader just after it.
        in.endObject();
    }
}
