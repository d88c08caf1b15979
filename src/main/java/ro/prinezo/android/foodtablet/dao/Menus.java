/*
 * Holds one menu, stored by ORMLite in the menus table with denumire, zilele_saptamanii, an active
 * flag, a sort number and a linked Files row, and streamed to and from JSON by hand. toJson writes
 * each field after an integer code from the CodeWriter, and fromJson reads codes with the
 * CodeReader and switches on them, so both sides must use the same code per field. id, nr_order
 * and lastModified share their codes (140, 88, 499) with Menu_choice. Nested Files, Integer and
 * Date values go through Gson adapters.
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

@DatabaseTable(tableName = "menus")
public class Menus implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	@DatabaseField(generatedId = true, unique= true)
	private Integer id;
	@DatabaseField
	private String denumire;
	@DatabaseField
	private String zilele_saptamanii;
	@DatabaseField
	private boolean activ;
	@DatabaseField
	private Integer nr_order;
	/**
	 * With foreignAutoRefresh, ORMLite loads the full Files row whenever this menu is read, not
	 * only its id.
	 */
	@DatabaseField(foreign = true,foreignAutoRefresh = true)
	private Files id_file;
	/**
	 * Has no DatabaseField annotation, so it is not persisted and exists only in memory and in
	 * JSON.
	 */
	private Date lastModified;
	
	public Menus() {
	}
	
	/**
	 * Leaves id null so ORMLite generates it on insert.
	 */
	public Menus(String denumire, String zilele_saptamanii, boolean activ,
			Integer nr_order, Files id_file) {
		super();
		this.denumire = denumire;
		this.zilele_saptamanii = zilele_saptamanii;
		this.activ = activ;
		this.nr_order = nr_order;
		this.id_file = id_file;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDenumire() {
		return denumire;
	}

	public void setDenumire(String denumire) {
		this.denumire = denumire;
	}

	public String getZilele_saptamanii() {
		return zilele_saptamanii;
	}

	public void setZilele_saptamanii(String zilele_saptamanii) {
		this.zilele_saptamanii = zilele_saptamanii;
	}

	public boolean isActiv() {
		return activ;
	}

	public void setActiv(boolean activ) {
		this.activ = activ;
	}

	public Integer getNr_order() {
		return nr_order;
	}

	public void setNr_order(Integer nr_order) {
		this.nr_order = nr_order;
	}

	public Files getId_file() {
		return id_file;
	}

	public void setId_file(Files id_file) {
		this.id_file = id_file;
	}

	@Override
	public String toString() {
		return denumire;
	}

    /**
     * Equality compares id only. Two unsaved menus with null ids count as equal, and name or flag
     * differences are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Menus menus = (Menus) o;

        if (id != null ? !id.equals(menus.id) : menus.id != null)
            return false;

        return true;
    }

    /**
     * Returns the id itself, 0 for null, so the hash follows every setId call.
     */
    @Override
    public int hashCode() {
        return id != null ? id : 0;
    }

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Emits id, denumire, zilele_saptamanii, activ, nr_order, id_file and lastModified in that
	 * order, each preceded by its code. Null strings become JSON nulls through JsonWriter.value.
	 */
	public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();

        // as in Gson, a field is skipped only when it refers back to this object
        if ((Object) this != id) {
            codeWriter.writeCode(out, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
        }

        if ((Object) this != denumire) {
            codeWriter.writeCode(out, 524);
            out.value(denumire);
        }

        if ((Object) this != zilele_saptamanii) {
            codeWriter.writeCode(out, 487);
            out.value(zilele_saptamanii);
        }

        // A primitive cannot refer back to this object, so activ is written unconditionally.
        codeWriter.writeCode(out, 94);
        out.value(activ);

        if ((Object) this != nr_order) {
            codeWriter.writeCode(out, 88);
            GsonAdapters.adapterFor(gson, Integer.class, nr_order).write(out, nr_order);
        }

        if ((Object) this != id_file) {
            codeWriter.writeCode(out, 40);
            GsonAdapters.adapterFor(gson, Files.class, id_file).write(out, id_file);
        }

        if ((Object) this != lastModified) {
            codeWriter.writeCode(out, 499);
            GsonAdapters.adapterFor(gson, Date.class, lastModified).write(out, lastModified);
        }

        out.endObject();
    }

    /**
     * Fields whose codes do not appear keep their current values, so this merges into an existing
     * object. Input order does not matter, because each code is dispatched on its own.
     */
    public void fromJson(Gson gson, JsonReader jsonIn, CodeReader codeReader) throws IOException {
        jsonIn.beginObject();
        while (jsonIn.hasNext()) {
            int code = codeReader.readCode(jsonIn);

            // Checked once before the switch so each case can consume a JSON null with nextNull
            // rather than its adapter.
            boolean notNull = jsonIn.peek() != JsonToken.NULL;
            switch (code) {

                case 524:
                    if (notNull) {
                        // A boolean token is kept as text, so false becomes "false"; other scalars
                        // go through nextString.
                        if (jsonIn.peek() != JsonToken.BOOLEAN) {
                            denumire = jsonIn.nextString();
                        } else {
                            denumire = Boolean.toString(jsonIn.nextBoolean());
                        }
                    } else {
                        denumire = null;
                        jsonIn.nextNull();
                    }
                    break;

                case 487:
                    if (notNull) {
                        // Applies the same boolean-to-text rule as denumire.
                        if (jsonIn.peek() != JsonToken.BOOLEAN) {
                            zilele_saptamanii = jsonIn.nextString();
                        } else {
                            zilele_saptamanii = Boolean.toString(jsonIn.nextBoolean());
                        }
                    } else {
                        zilele_saptamanii = null;
                        jsonIn.nextNull();
                    }
                    break;

                case 94:
                    if (notNull) {
                        activ = gson.getAdapter(Boolean.class).read(jsonIn);
                    } else {
                        jsonIn.nextNull();
                    }
                    break;

                case 88:
                    if (notNull) {
                        nr_order = gson.getAdapter(Integer.class).read(jsonIn);
                    } else {
                        nr_order = null;
                        jsonIn.nextNull();
                    }
                    break;

                case 40:
                    if (notNull) {
                        // Replaces id_file with the object the Gson Files adapter builds from the
                        // nested value.
                        id_file = gson.getAdapter(Files.class).read(jsonIn);
                    } else {
                        id_file = null;
                        jsonIn.nextNull();
                    }
                    break;

                case 499:
                    if (notNull) {
                        lastModified = gson.getAdapter(Date.class).read(jsonIn);
                    } else {
                        lastModified = null;
                        jsonIn.nextNull();
                    }
                    break;

                // The id case sits last here, unlike in Menu_choice. The switch matches by value,
                // so its position does not affect which codes are accepted.
                case 140:
                    if (notNull) {
                        id = gson.getAdapter(Integer.class).read(jsonIn);
                    } else {
                        id = null;
                        jsonIn.nextNull();
                    }
                    break;

                default:
                    // An unknown code has its entire value skipped, keeping the reader positioned
                    // at the next code.
                    jsonIn.skipValue();
            }
        }
        jsonIn.endObject();
    }
}
