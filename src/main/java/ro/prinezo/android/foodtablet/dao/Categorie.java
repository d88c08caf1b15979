/*
 * Maps a row of the categorie table through ORMLite and also streams the same data as one JSON
 * object through Gson. ORMLite fills the annotated fields and refreshes the three foreign
 * references when a row is loaded. lastModified has no column, so it lives only in the object and
 * its JSON. toJson and fromJson pair each field with a fixed integer id through FieldIdWriter and
 * FieldIdReader, so the ids in the two methods must match. equals and hashCode rest only on id.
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

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;

@DatabaseTable(tableName = "categorie")
public class Categorie implements Serializable,ProguardKeepMethods,ProguardKeepNames {

	public static final String NUME_FIELD_NAME="nume";
	public static final String STATUS_FIELD_NAME="status";
	/**
	 * Column names for ORMLite queries. ORMLite names a foreign column after its field with _id
	 * appended, so the field id_sectie is stored in id_sectie_id.
	 */
	public static final String SECTIE_FIELD_NAME="id_sectie_id";
	public static final String ORDINE_FIELD_NAME="ordine";

	/**
	 * The database generates the id on insert, but allowGeneratedIdInsert lets an object that
	 * already has an id be inserted with that value.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert= true, unique = true)
    private Integer id;
    
    @DatabaseField
    private String nume;
    
    @DatabaseField
    private boolean status;
    
    @DatabaseField
    private String cod_dep;
    
    @DatabaseField
    private Integer ordine;

    /**
     * With foreignAutoRefresh, ORMLite queries the referenced Sectie row whenever a Categorie is
     * loaded, so the object holds more than its id. The same holds for id_file and id_tva.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Sectie id_sectie;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Tva id_tva;

	private Date lastModified;
    
    /**
     * ORMLite needs this no-argument constructor to build objects from rows.
     */
    public Categorie() {
 
	}


	/**
	 * Leaves id null, so the database assigns one on insert; lastModified also stays null.
	 */
	public Categorie(String nume, boolean status, String cod_dep, Integer ordine,
			Sectie id_sectie, Files id_file, Tva id_tva) {
		super();
		this.nume = nume;
		this.status = status;
		this.cod_dep = cod_dep;
		this.ordine = ordine;
		this.id_sectie = id_sectie;
		this.id_file = id_file;
		this.id_tva = id_tva;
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


	public String getCod_dep() {
		return cod_dep;
	}


	public void setCod_dep(String cod_dep) {
		this.cod_dep = cod_dep;
	}


	public Integer getOrdine() {
		return ordine;
	}


	public void setOrdine(Integer ordine) {
		this.ordine = ordine;
	}


	public Sectie getId_sectie() {
		return id_sectie;
	}


	public void setId_sectie(Sectie id_sectie) {
		this.id_sectie = id_sectie;
	}


	public Files getId_file() {
		return id_file;
	}


	public void setId_file(Files id_file) {
		this.id_file = id_file;
	}


	public Tva getId_tva() {
		return id_tva;
	}


	public void setId_tva(Tva id_tva) {
		this.id_tva = id_tva;
	}
	


	/**
	 * Returns null while nume is unset.
	 */
	@Override
	public String toString() {
		return this.nume;
	}
	


	/**
	 * Equality rests only on id: two unsaved objects with null ids are equal, and null or a
	 * non-Categorie argument is not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Categorie)) {
			return false;
		}
		Categorie categorie=(Categorie) o;
		if(this.id==null ? categorie.id!=null : !this.id.equals(categorie.id)){
			return false;
		}
		return true;
	}
	

	/**
	 * An unsaved Categorie (id null) hashes to 0, like equals it counts as the same as any other
	 * unsaved one.
	 */
	@Override
	public int hashCode() {
		// Unboxes id directly, so id 7 hashes to 7. Keep id fixed while the object is stored in a
		// hash-based set or used as a map key.
		return this.id != null ? this.id : 0;
	}


	
	public Date getLastModified() {
		return lastModified;
	}


	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	

	/**
	 * Writes all nine fields in declaration order. status is a primitive, so it is written without
	 * a guard as a JSON boolean. Strings go straight to out.value, which writes null for a null
	 * String, and the other fields go through adapters that GsonAdapters picks.
	 */
	@SuppressWarnings("unchecked")
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
		out.beginObject();
		// a field never holds this object, so every guard below holds and null values are written too
		if ((Object) this != id) {
			fieldIdWriter.writeId(out, 140);
			GsonAdapters.getTypeAdapter(gson, Integer.class, id).write(out, id);
		}
		if ((Object) this != nume) {
			fieldIdWriter.writeId(out, 220);
			out.value(nume);
		}
		fieldIdWriter.writeId(out, 161);
		out.value(status);
		if ((Object) this != cod_dep) {
			fieldIdWriter.writeId(out, 115);
			out.value(cod_dep);
		}
		if ((Object) this != ordine) {
			fieldIdWriter.writeId(out, 327);
			GsonAdapters.getTypeAdapter(gson, Integer.class, ordine).write(out, ordine);
		}
		if ((Object) this != id_sectie) {
			fieldIdWriter.writeId(out, 152);
			GsonAdapters.getTypeAdapter(gson, Sectie.class, id_sectie).write(out, id_sectie);
		}
		if ((Object) this != id_file) {
			fieldIdWriter.writeId(out, 40);
			GsonAdapters.getTypeAdapter(gson, Files.class, id_file).write(out, id_file);
		}
		if ((Object) this != id_tva) {
			fieldIdWriter.writeId(out, 13);
			GsonAdapters.getTypeAdapter(gson, Tva.class, id_tva).write(out, id_tva);
		}
		if ((Object) this != lastModified) {
			fieldIdWriter.writeId(out, 499);
			GsonAdapters.getTypeAdapter(gson, Date.class, lastModified).write(out, lastModified);
		}
		out.endObject();
	}

	/**
	 * Overwrites only the fields whose ids appear in the object, in any order. Absent fields keep
	 * their values, and unknown ids are skipped. The reader must stand at the start of an object.
	 */
	@SuppressWarnings("unchecked")
	public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			final int fieldId = fieldIdReader.readId(in);
			final boolean notNull = in.peek() != JsonToken.NULL;
			switch (fieldId) {
			case 140:
				if (notNull) {
					this.id = gson.getAdapter(Integer.class).read(in);
				} else {
					this.id = null;
					in.nextNull();
				}
				break;
			case 220:
				if (notNull) {

					if (in.peek() != JsonToken.BOOLEAN) {
						this.nume = in.nextString();
					}
					// a boolean is accepted where a String is expected
					else {
						this.nume = Boolean.toString(in.nextBoolean());
					}
				} else {
					this.nume = null;
					in.nextNull();
				}
				break;
			case 161:
				if (notNull) {
					// The Boolean from the adapter is unboxed into the primitive; the notNull
					// check keeps a null token from reaching this line.
					this.status = gson.getAdapter(Boolean.class).read(in);
				} else {
					// status is a primitive, so a null in the JSON leaves its current value
					// unchanged instead of clearing it.
					in.nextNull();
				}
				break;
			case 115:
				if (notNull) {

					if (in.peek() != JsonToken.BOOLEAN) {
						this.cod_dep = in.nextString();
					}
					// a boolean is accepted where a String is expected
					else {
						this.cod_dep = Boolean.toString(in.nextBoolean());
					}
				} else {
					this.cod_dep = null;
					in.nextNull();
				}
				break;
			case 327:
				if (notNull) {
					this.ordine = gson.getAdapter(Integer.class).read(in);
				} else {
					this.ordine = null;
					in.nextNull();
				}
				break;
			case 152:
				if (notNull) {
					this.id_sectie = gson.getAdapter(Sectie.class).read(in);
				} else {
					this.id_sectie = null;
					in.nextNull();
				}
				break;
			case 40:
				if (notNull) {
					this.id_file = gson.getAdapter(Files.class).read(in);
				} else {
					this.id_file = null;
					in.nextNull();
				}
				break;
			case 13:
				if (notNull) {
					this.id_tva = gson.getAdapter(Tva.class).read(in);
				} else {
					this.id_tva = null;
					in.nextNull();
				}
				break;
			case 499:
				if (notNull) {
					this.lastModified = gson.getAdapter(Date.class).read(in);
				} else {
					this.lastModified = null;
					in.nextNull();
				}
				break;
			default:
				in.skipValue();
			}
		}
		in.endObject();
	}
}
