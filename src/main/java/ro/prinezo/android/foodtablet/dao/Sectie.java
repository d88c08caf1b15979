/*
 * Maps a row of the ORMLite table "sectie" holding a name, an active flag and a link to a Files
 * object. It converts to and from JSON with numeric field codes, in the same way as Sales.
 * Identity rests on the database id alone, since equals and hashCode look only at id. lastModified
 * travels in JSON but has no column, so ORMLite neither stores nor loads it.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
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

@DatabaseTable(tableName = "sectie")
public class Sectie implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Column-name constants, also used by the annotations below so that queries and the mapping
     * use the same names.
     */
    public static final String STATUS_FIELD_NAME = "status";
    public static final String NUME_FIELD_NAME = "nume";

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;


    @DatabaseField(columnName = NUME_FIELD_NAME)
    private String nume;


    @DatabaseField(columnName = STATUS_FIELD_NAME)
    private boolean status;

    /**
     * Because of foreignAutoRefresh, ORMLite loads the full Files object each time a Sectie is
     * read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;

    public Sectie() {
    }

    public Sectie(String nume, boolean status, Files id_file) {
        super();
        this.nume = nume;
        this.status = status;
        this.id_file = id_file;
    }

    /**
     * Creates an instance that carries only an id. Since equals compares id alone, new Sectie(3)
     * equals any loaded Sectie whose id is 3.
     */
    public Sectie(int id) {
        this.id = id;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the nume
     */
    public String getNume() {
        return nume;
    }

    /**
     * @param nume the nume to set
     */
    public void setNume(String nume) {
        this.nume = nume;
    }

    /**
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @return the id_file
     */
    public Files getId_file() {
        return id_file;
    }

    /**
     * @param id_file the id_file to set
     */
    public void setIcon(Files id_file) {
        this.id_file = id_file;
    }

    /**
     * Returns only the name, which is null when none has been set.
     */
    @Override
    public String toString() {
        return nume;
    }

    /**
     * Ignores name, status and file. Two unsaved instances, both with a null id, count as equal,
     * and because of instanceof a subclass instance with the same id does too.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Sectie))
            return false;
        Sectie s = (Sectie) o;
        if (this.id == null ? s.id != null : !this.id.equals(s.id))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Built from id only, to stay consistent with equals; an unsaved Sectie hashes to 0.
        return id != null ? id : 0;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    private Date lastModified;


    /**
     * Writes id, name, status, file and lastModified, each after its code. status is a primitive,
     * so it is written without a guard.
     */
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        // a field never references this object, so null values are written too
        if ((Object) this != id) {
            codeWriter.writeFieldId(out, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
        }
        if ((Object) this != nume) {
            codeWriter.writeFieldId(out, 220);
            out.value(nume);
        }
        codeWriter.writeFieldId(out, 161);
        out.value(status);
        if ((Object) this != id_file) {
            codeWriter.writeFieldId(out, 40);
            GsonAdapters.adapterFor(gson, Files.class, id_file).write(out, id_file);
        }
        if ((Object) this != this.lastModified) {
            codeWriter.writeFieldId(out, 499);
            GsonAdapters.adapterFor(gson, java.util.Date.class, lastModified).write(out, lastModified);
        }
        out.endObject();
    }

    /**
     * Same dispatch as in Sales. A null for status is consumed and ignored because the field is a
     * primitive, and the nume branch also accepts a boolean token and stores its text.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            switch (codeReader.readFieldId(in)) {
                case 140: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.id = null;
                        in.nextNull();
                    }
                    break;
                }
                case 220: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        if (in.peek() != com.google.gson.stream.JsonToken.BOOLEAN) {
                            this.nume = in.nextString();
                        } else {
                            this.nume = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.nume = null;
                        in.nextNull();
                    }
                    break;
                }
                case 161: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.status = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                }
                case 40: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_file = gson.getAdapter(Files.class).read(in);
                    } else {
                        this.id_file = null;
                        in.nextNull();
                    }
                    break;
                }
                case 499: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.lastModified = gson.getAdapter(java.util.Date.class).read(in);
                    } else {
                        this.lastModified = null;
                        in.nextNull();
                    }
                    break;
                }
                // These codes match no field of Sectie, so their values are consumed and
                // discarded, the same as in the default branch.
                case 99:
                case 428: {
                    in.skipValue();
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
    }
}
