/*
 * Maps a product row of the produs table through ORMLite and converts it to and from a compact
 * JSON form. In that form each property is keyed by an integer code from a CodeWriter or
 * CodeReader rather than by its name. toJson writes id, the scalar fields, the two related rows
 * and lastModified, and leaves out any reference field that is null. fromJson reads the same codes
 * back in any order and skips codes it does not handle. The two methods must use the same code for
 * each field, so a field added to one needs the identical code in the other. Equality and hashing
 * rest only on the database id.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

@DatabaseTable(tableName = "produs")
public class Produs implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Column names for building queries. The foreign ones end in _id because ORMLite names a
     * foreign column after its field plus that suffix, so renaming id_categorie or id_file means
     * changing these constants as well.
     */
    public static final String CATEGORIE_FIELD_NAME = "id_categorie_id";
    public static final String NUME_FIELD_NAME = "nume";
    public static final String PRET_FIELD_NAME = "pret";
    public static final String FILE_FIELD_NAME = "id_file_id";
    /**
     * Assigned by the database on insert, so it stays null on a new object until it is saved;
     * equals and hashCode both depend on it.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private Double pret;

    @DatabaseField
    private String nume;

    @DatabaseField
    private boolean status;

    @DatabaseField
    private String nume_sectie;

    @DatabaseField
    private String nume_casa;

    @DatabaseField
    private String cod_extern;

    @DatabaseField
    private String uz_intern;

    /**
     * With foreignAutoRefresh, ORMLite loads the whole related row when a Produs is queried,
     * instead of filling in only the related object's id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_categorie;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;

    private Date lastModified;

    /**
     * No-argument constructor that ORMLite needs to build objects from query results.
     */
    public Produs() {
    }

    /**
     * Leaves id null, so the object counts as unsaved until the database assigns one, and
     * lastModified stays null until set.
     */
    public Produs(Double pret, String nume, boolean status, String nume_sectie,
        String nume_casa, String cod_extern, String uz_intern, Categorie id_categorie, Files id_file) {
        this.pret = pret;
        this.nume = nume;
        this.status = status;
        this.nume_sectie = nume_sectie;
        this.nume_casa = nume_casa;
        this.cod_extern = cod_extern;
        this.uz_intern = uz_intern;
        this.id_categorie = id_categorie;
        this.id_file = id_file;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getPret() {
        return pret;
    }

    public void setPret(Double pret) {
        this.pret = pret;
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

    public String getNume_sectie() {
        return nume_sectie;
    }

    public void setNume_sectie(String nume_sectie) {
        this.nume_sectie = nume_sectie;
    }

    public String getNume_casa() {
        return nume_casa;
    }

    public void setNume_casa(String nume_casa) {
        this.nume_casa = nume_casa;
    }

    public String getCod_extern() {
        return cod_extern;
    }

    public void setCod_extern(String cod_extern) {
        this.cod_extern = cod_extern;
    }

    public String getUz_intern() {
        return uz_intern;
    }

    public void setUz_intern(String uz_intern) {
        this.uz_intern = uz_intern;
    }

    public Categorie getId_categorie() {
        return id_categorie;
    }

    public void setId_categorie(Categorie id_categorie) {
        this.id_categorie = id_categorie;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    public List<Product_pictures> getProduct_pictureses() {
        List<Product_pictures> list = new ArrayList<Product_pictures>();
        for(Product_pictures obj : list) {
            list.add(obj);
        }
        return list;
    }

    public List<Menu_products> getMenu_productses() {
        List<Menu_products> list = new ArrayList<Menu_products>();
        for(Menu_products obj : list) {
            list.add(obj);
        }
        return list;
    }

    public List<Promotion_items> getPromotion_itemses() {
        List<Promotion_items> list = new ArrayList<Promotion_items>();
        for(Promotion_items obj : list) {
            list.add(obj);
        }
        return list;
    }

    public List<Product_attributes> getProduct_attributeses() {
        List<Product_attributes> list = new ArrayList<Product_attributes>();
        for(Product_attributes obj : list) {
            list.add(obj);
        }
        return list;
    }

    public List<Sales> getSaleses() {
        List<Sales> list = new ArrayList<Sales>();
        for(Sales obj : list) {
            list.add(obj);
        }
        return list;
    }

    public List<Mod_preparare_mapping> getMod_preparare_mapping() {
        List<Mod_preparare_mapping> list = new ArrayList<Mod_preparare_mapping>();
        for(Mod_preparare_mapping obj : list) {
            list.add(obj);
        }
        return list;
    }

    /**
     * Returns the name alone, which is null when no name has been set.
     */
    @Override
    public String toString() {
        return nume;
    }

    /**
     * Returns the same object as getId_file, since both read the single id_file field.
     */
    public Files getImage() {
            return id_file;
    }

    /**
     * Compares ids only. Two products with id 7 are equal even if their prices differ, and two
     * unsaved products, both with a null id, are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Produs)) return false;

        Produs produs = (Produs) o;

        if (id != null ? !id.equals(produs.id) : produs.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: an id of 7 hashes to 7, and a null id hashes to 0.
        return id != null ? id : 0;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

  @SuppressWarnings("unchecked")
  public void toJson(Gson gson, JsonWriter writer, CodeWriter codeWriter) throws IOException {
    writer.beginObject();
    if (id != null) {
      // Code 140 precedes the id value, and fromJson maps the same code back into id; the code
      // must be written right before its value.
      codeWriter.writeCode(writer, 140);
      GsonAdapters.adapterFor(gson, Integer.class, id).write(writer, id);
    }
    if (pret != null) {
      codeWriter.writeCode(writer, 257);
      GsonAdapters.adapterFor(gson, Double.class, pret).write(writer, pret);
    }
    if (nume != null) {
      codeWriter.writeCode(writer, 220);
      writer.value(nume);
    }
    // No null check here, because status is a primitive boolean and is therefore always present,
    // false included.
    codeWriter.writeCode(writer, 161);
    writer.value(status);
    if (nume_sectie != null) {
      codeWriter.writeCode(writer, 133);
      writer.value(nume_sectie);
    }
    if (nume_casa != null) {
      codeWriter.writeCode(writer, 364);
      writer.value(nume_casa);
    }
    if (cod_extern != null) {
      codeWriter.writeCode(writer, 369);
      writer.value(cod_extern);
    }
    if (uz_intern != null) {
      codeWriter.writeCode(writer, 338);
      writer.value(uz_intern);
    }
    if (id_categorie != null) {
      codeWriter.writeCode(writer, 366);
      GsonAdapters.adapterFor(gson, Categorie.class, id_categorie).write(writer, id_categorie);
    }
    if (id_file != null) {
      codeWriter.writeCode(writer, 40);
      GsonAdapters.adapterFor(gson, Files.class, id_file).write(writer, id_file);
    }
    if (lastModified != null) {
      codeWriter.writeCode(writer, 499);
      GsonAdapters.adapterFor(gson, Date.class, lastModified).write(writer, lastModified);
    }
    writer.endObject();
  }

  /**
   * Reads the entries in whatever order they arrive, and each entry's code decides the target
   * field. A field that is absent from the input keeps whatever value it held before the call.
   */
  public void fromJson(Gson gson, JsonReader reader, CodeReader codeReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      int code = codeReader.readCode(reader);
      // Peeked once before the switch so that each case can either read a value or consume a JSON
      // null. Every branch must consume exactly one value, or the next readCode would land on the
      // wrong token.
      boolean gotValue = reader.peek() != JsonToken.NULL;
      switch (code) {
        case 140: {
          if (gotValue) {
            id = gson.getAdapter(Integer.class).read(reader);
          }
          else {
            id = null;
            reader.nextNull();
          }
          break;
        }
        case 257: {
          if (gotValue) {
            pret = gson.getAdapter(Double.class).read(reader);
          }
          else {
            pret = null;
            reader.nextNull();
          }
          break;
        }
        case 220: {
          if (gotValue) {
            // A boolean token is stored as the text "true" or "false". nextString returns number
            // tokens as text too, so a value of 12 becomes "12".
            if (reader.peek() != JsonToken.BOOLEAN) {
              nume = reader.nextString();
            }
            else {
              nume = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            nume = null;
            reader.nextNull();
          }
          break;
        }
        case 161: {
          // On null, status is left unchanged because a primitive cannot hold null; the null token
          // is still consumed so the reader stays in step.
          if (gotValue) {
            status = gson.getAdapter(Boolean.class).read(reader);
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 133: {
          if (gotValue) {
            if (reader.peek() != JsonToken.BOOLEAN) {
              nume_sectie = reader.nextString();
            }
            else {
              nume_sectie = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            nume_sectie = null;
            reader.nextNull();
          }
          break;
        }
        case 364: {
          if (gotValue) {
            if (reader.peek() != JsonToken.BOOLEAN) {
              nume_casa = reader.nextString();
            }
            else {
              nume_casa = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            nume_casa = null;
            reader.nextNull();
          }
          break;
        }
        case 369: {
          if (gotValue) {
            if (reader.peek() != JsonToken.BOOLEAN) {
              cod_extern = reader.nextString();
            }
            else {
              cod_extern = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            cod_extern = null;
            reader.nextNull();
          }
          break;
        }
        case 338: {
          if (gotValue) {
            if (reader.peek() != JsonToken.BOOLEAN) {
              uz_intern = reader.nextString();
            }
            else {
              uz_intern = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            uz_intern = null;
            reader.nextNull();
          }
          break;
        }
        // The nested object is parsed by whatever adapter gson has registered for Categorie.
        case 366: {
          if (gotValue) {
            id_categorie = gson.getAdapter(Categorie.class).read(reader);
          }
          else {
            id_categorie = null;
            reader.nextNull();
          }
          break;
        }
        // Code 40 carries the related Files object, written by toJson only when id_file is set.
        case 40: {
          if (gotValue) {
            id_file = gson.getAdapter(Files.class).read(reader);
          }
          else {
            id_file = null;
            reader.nextNull();
          }
          break;
        }
        // lastModified is filled only from JSON, since it is not a database column.
        case 499: {
          if (gotValue) {
            lastModified = gson.getAdapter(Date.class).read(reader);
          }
          else {
            lastModified = null;
            reader.nextNull();
          }
          break;
        }
        case 82:
        case 99:
        case 301:
        case 352: {
          // known codes without a field in this class: skipped like unknown ones
        }
        // Any code not listed above is skipped as one whole value, including any nested object or
        // array it contains.
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
  }
}
