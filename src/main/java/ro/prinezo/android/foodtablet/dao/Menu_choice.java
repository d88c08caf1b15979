/*
 * Holds one choice belonging to a menu, stored by ORMLite in the menu_choice table and streamed to
 * and from JSON by hand. Each field travels under an integer code instead of a name. toJson asks
 * the CodeWriter to emit a code before each value, and fromJson reads a code with the CodeReader
 * and switches on it to pick the field. Writer and reader must therefore agree on one code per
 * field.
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

@DatabaseTable(tableName = "menu_choice")
public class Menu_choice implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * Matches the column name ORMLite gives the foreign field id_menu by default (field name plus
	 * "_id"). That column holds only the referenced menu's id.
	 */
	public static final String MENU_FIELD_NAME = "id_menu_id";
	@DatabaseField(generatedId = true, unique= true)
	private Integer id;
	@DatabaseField
	private String nume;
	@DatabaseField
	private boolean status;
	@DatabaseField
	private Integer nr_order;
	/**
	 * With foreignAutoRefresh, ORMLite loads the full Menus row whenever this choice is read, not
	 * just an object with its id set.
	 */
	@DatabaseField(foreign = true,foreignAutoRefresh = true)
	private Menus id_menu;
	/**
	 * Has no DatabaseField annotation, so it is never stored in the table and lives only in memory
	 * and in the JSON form.
	 */
	private Date lastModified;
	
	public Menu_choice() {}

	/**
	 * Leaves id null so ORMLite generates it on insert.
	 */
	public Menu_choice(String nume, boolean status, Integer nr_order, Menus id_menu) {
		super();
		this.nume = nume;
		this.status = status;
		this.nr_order = nr_order;
		this.id_menu = id_menu;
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

	public Integer getNr_order() {
		return nr_order;
	}

	public void setNr_order(Integer nr_order) {
		this.nr_order = nr_order;
	}

	public Menus getId_menu() {
		return id_menu;
	}

	public void setId_menu(Menus id_menu) {
		this.id_menu = id_menu;
	}

	@Override
	public String toString() {
		return nume;
	}

    /**
     * Equality rests on id alone. Two choices with id 5 are equal whatever their names, and two
     * unsaved choices, both with a null id, are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Menu_choice that = (Menu_choice) o;

        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;

        return true;
    }

    /**
     * Uses the id value itself, so id 7 hashes to 7 and a null id to 0; the hash changes whenever
     * setId changes id.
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
	 * Writes the fields in a fixed order, each after its code. A null nume becomes a JSON null
	 * through JsonWriter.value.
	 */
	public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();

        // as in Gson, a field is skipped only when it refers back to this object
        if ((Object) this != id) {
            codeWriter.writeCode(out, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
        }

        if ((Object) this != nume) {
            codeWriter.writeCode(out, 220);
            out.value(nume);
        }

        // A primitive can never refer back to this object, so status is always written.
        codeWriter.writeCode(out, 161);
        out.value(status);

        if ((Object) this != nr_order) {
            codeWriter.writeCode(out, 88);
            GsonAdapters.adapterFor(gson, Integer.class, nr_order).write(out, nr_order);
        }

        if ((Object) this != id_menu) {
            codeWriter.writeCode(out, 63);
            GsonAdapters.adapterFor(gson, Menus.class, id_menu).write(out, id_menu);
        }

        if ((Object) this != lastModified) {
            codeWriter.writeCode(out, 499);
            GsonAdapters.adapterFor(gson, Date.class, lastModified).write(out, lastModified);
        }

        out.endObject();
    }

    /**
     * Fields absent from the input keep their current values, so reading into a filled object
     * merges rather than resets. Codes may arrive in any order.
     */
    public void fromJson(Gson gson, JsonReader jsonIn, CodeReader codeReader) throws IOException {
        jsonIn.beginObject();
        while (jsonIn.hasNext()) {
            int code = codeReader.readCode(jsonIn);

            // Peeked before the switch so each case can consume a JSON null with nextNull and keep
            // the reader in step.
            boolean notNull = jsonIn.peek() != JsonToken.NULL;
            switch (code) {

                case 140:
                    if (notNull) {
                        id = gson.getAdapter(Integer.class).read(jsonIn);
                    } else {
                        id = null;
                        jsonIn.nextNull();
                    }
                    break;

                case 220:
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes "true".
                        if (jsonIn.peek() != JsonToken.BOOLEAN) {
                            nume = jsonIn.nextString();
                        } else {
                            nume = Boolean.toString(jsonIn.nextBoolean());
                        }
                    } else {
                        nume = null;
                        jsonIn.nextNull();
                    }
                    break;

                case 161:
                    if (notNull) {
                        status = gson.getAdapter(Boolean.class).read(jsonIn);
                    } else {
                        // A JSON null leaves status at its previous value, since the primitive
                        // cannot hold null.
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

                case 63:
                    if (notNull) {
                        id_menu = gson.getAdapter(Menus.class).read(jsonIn);
                    } else {
                        id_menu = null;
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

                default:
                    // An unknown code has its whole value skipped, so the loop stays aligned on
                    // the next code.
                    jsonIn.skipValue();
            }
        }
        jsonIn.endObject();
    }
}
