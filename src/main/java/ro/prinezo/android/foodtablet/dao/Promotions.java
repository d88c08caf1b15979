/*
 * Maps a promotion row of the promotions table through ORMLite and converts it to and from a
 * compact JSON form keyed by integer codes. toJson writes the reference-typed fields only when
 * they are set, and always writes the three flags and the two amounts. fromJson accepts the
 * entries in any order and maps each code back to its field. Codes 140, 220, 161 and 499 carry id,
 * nume, status and lastModified, the same numbers Produs uses for its fields of those names.
 * equals and hashCode are not overridden, so instances compare by identity.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

@DatabaseTable(tableName = "promotions")
public class Promotions implements Serializable, ProguardKeepMethods, ProguardKeepNames{
    /**
     * Column names for building queries, matching the field names, since ORMLite uses a field's
     * name as its column by default.
     */
    public static final String HAPPY_HOUR_FIELD_NAME = "happy_hour";
    public static final String STATUS_FIELD_NAME = "status";
    public static final String NUME_FIELD_NAME = "nume";
    public static final String PERIOADA_FIELD_NAME = "perioada";
    /**
     * Generated by the database on insert, unless a value is already set through the constructor
     * or setId.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private String nume;

    @DatabaseField
    private boolean status;

    /**
     * Stored as the enum constant's name, so renaming a constant breaks rows that are already
     * saved. tip_perioada has no dataType and uses ORMLite's default persister for its enum type.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Enums.tipDiscountPromo tip_discount;

    @DatabaseField
    private Enums.tipPerioadaPromo tip_perioada;

    @DatabaseField
    private String perioada;

    @DatabaseField
    private String zile_saptamana;

    @DatabaseField
    private boolean happy_hour;

    @DatabaseField
    private boolean cere_parola;

    /**
     * Primitive, so it reads as 0.0 when never set.
     */
    @DatabaseField
    private double suma_min_nota;

    @DatabaseField(canBeNull = true)
    private double suma_max_nota_zi;

    private Date lastModified;

    public Promotions() {
    }

    /**
     * Unlike Produs, this constructor takes the id explicitly. The int argument is boxed, so id is
     * never null after this constructor, and lastModified stays null.
     */
    public Promotions(int id, String nume, boolean status, Enums.tipDiscountPromo tip_discount,
                      Enums.tipPerioadaPromo tip_perioada, String perioada, String zile_saptamana,
                      boolean happy_hour, boolean cere_parola, double suma_min_nota,
                      double suma_max_nota_zi) {
        this.id = id;
        this.nume = nume;
        this.status = status;
        this.tip_discount = tip_discount;
        this.tip_perioada = tip_perioada;
        this.perioada = perioada;
        this.zile_saptamana = zile_saptamana;
        this.happy_hour = happy_hour;
        this.cere_parola = cere_parola;
        this.suma_min_nota = suma_min_nota;
        this.suma_max_nota_zi = suma_max_nota_zi;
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

    public Enums.tipDiscountPromo getTip_discount() {
        return tip_discount;
    }

    public void setTip_discount(Enums.tipDiscountPromo tip_discount) {
        this.tip_discount = tip_discount;
    }

    public Enums.tipPerioadaPromo getTip_perioada() {
        return tip_perioada;
    }

    public void setTip_perioada(Enums.tipPerioadaPromo tip_perioada) {
        this.tip_perioada = tip_perioada;
    }

    public String getPerioada() {
        return perioada;
    }

    public void setPerioada(String perioada) {
        this.perioada = perioada;
    }

    public String getZile_saptamana() {
        return zile_saptamana;
    }

    public void setZile_saptamana(String zile_saptamana) {
        this.zile_saptamana = zile_saptamana;
    }

    public boolean isHappy_hour() {
        return happy_hour;
    }

    public void setHappy_hour(boolean happy_hour) {
        this.happy_hour = happy_hour;
    }

    public boolean isCere_parola() {
        return cere_parola;
    }

    public void setCere_parola(boolean cere_parola) {
        this.cere_parola = cere_parola;
    }

    public double getSuma_min_nota() {
        return suma_min_nota;
    }

    public void setSuma_min_nota(double suma_min_nota) {
        this.suma_min_nota = suma_min_nota;
    }

    public double getSuma_max_nota_zi() {
        return suma_max_nota_zi;
    }

    public void setSuma_max_nota_zi(double suma_max_nota_zi) {
        this.suma_max_nota_zi = suma_max_nota_zi;
    }

    @Override
    public String toString() {
        // Leaves out id, status and lastModified, so two promotions that differ only in those
        // fields print the same.
        return "Promotions{" +
                "nume='" + nume + '\'' +
                ", tip_discount=" + tip_discount +
                ", tip_perioada=" + tip_perioada +
                ", perioada='" + perioada + '\'' +
                ", zile_saptamana='" + zile_saptamana + '\'' +
                ", happy_hour=" + happy_hour +
                ", cere_parola=" + cere_parola +
                ", suma_min_nota=" + suma_min_nota +
                ", suma_max_nota_zi=" + suma_max_nota_zi +
                '}';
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
      codeWriter.writeCode(writer, 140);
      GsonAdapters.adapterFor(gson, Integer.class, id).write(writer, id);
    }
    if (nume != null) {
      codeWriter.writeCode(writer, 220);
      writer.value(nume);
    }
    codeWriter.writeCode(writer, 161);
    writer.value(status);
    if (tip_discount != null) {
      // Code 58 tags tip_discount and code 54 tags tip_perioada; fromJson reads each back through
      // gson's adapter for the same enum type.
      codeWriter.writeCode(writer, 58);
      GsonAdapters.adapterFor(gson, Enums.tipDiscountPromo.class, tip_discount).write(writer, tip_discount);
    }
    if (tip_perioada != null) {
      codeWriter.writeCode(writer, 54);
      GsonAdapters.adapterFor(gson, Enums.tipPerioadaPromo.class, tip_perioada).write(writer, tip_perioada);
    }
    if (perioada != null) {
      codeWriter.writeCode(writer, 447);
      writer.value(perioada);
    }
    if (zile_saptamana != null) {
      codeWriter.writeCode(writer, 367);
      writer.value(zile_saptamana);
    }
    codeWriter.writeCode(writer, 131);
    writer.value(happy_hour);
    codeWriter.writeCode(writer, 339);
    writer.value(cere_parola);
    codeWriter.writeCode(writer, 319);
    // The amounts are boxed to pass through the adapter. An amount that was never set is still
    // written as 0.0 rather than being omitted.
    Double sumaMin = Double.valueOf(suma_min_nota);
    GsonAdapters.adapterFor(gson, double.class, sumaMin).write(writer, sumaMin);
    codeWriter.writeCode(writer, 194);
    Double sumaMax = Double.valueOf(suma_max_nota_zi);
    GsonAdapters.adapterFor(gson, double.class, sumaMax).write(writer, sumaMax);
    if (lastModified != null) {
      codeWriter.writeCode(writer, 499);
      GsonAdapters.adapterFor(gson, Date.class, lastModified).write(writer, lastModified);
    }
    writer.endObject();
  }

  /**
   * Fields whose code is missing from the input keep their current values, so decoding into a
   * reused object can mix old and new data.
   */
  public void fromJson(Gson gson, JsonReader reader, CodeReader codeReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      int code = codeReader.readCode(reader);
      // Checked once per entry so each branch either reads a value or consumes the JSON null. Each
      // branch must consume exactly one value to keep the following code aligned.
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
        case 220: {
          if (gotValue) {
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
          // On null, status keeps its previous value because it is a primitive; the same rule
          // holds for happy_hour, cere_parola and both amounts.
          if (gotValue) {
            status = gson.getAdapter(Boolean.class).read(reader);
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 58: {
          // With Gson's default enum adapter, a name that matches no constant yields null instead
          // of an error.
          if (gotValue) {
            tip_discount = gson.getAdapter(Enums.tipDiscountPromo.class).read(reader);
          }
          else {
            tip_discount = null;
            reader.nextNull();
          }
          break;
        }
        case 54: {
          if (gotValue) {
            tip_perioada = gson.getAdapter(Enums.tipPerioadaPromo.class).read(reader);
          }
          else {
            tip_perioada = null;
            reader.nextNull();
          }
          break;
        }
        case 447: {
          if (gotValue) {
            // A boolean token is stored as "true" or "false", and a number token comes back from
            // nextString as its text, for example 30 as "30".
            if (reader.peek() != JsonToken.BOOLEAN) {
              perioada = reader.nextString();
            }
            else {
              perioada = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            perioada = null;
            reader.nextNull();
          }
          break;
        }
        case 367: {
          if (gotValue) {
            if (reader.peek() != JsonToken.BOOLEAN) {
              zile_saptamana = reader.nextString();
            }
            else {
              zile_saptamana = Boolean.toString(reader.nextBoolean());
            }
          }
          else {
            zile_saptamana = null;
            reader.nextNull();
          }
          break;
        }
        case 131: {
          if (gotValue) {
            happy_hour = gson.getAdapter(Boolean.class).read(reader);
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 339: {
          if (gotValue) {
            cere_parola = gson.getAdapter(Boolean.class).read(reader);
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 319: {
          // The Double from the adapter is unboxed into the primitive field; the null case is
          // handled separately below.
          if (gotValue) {
            suma_min_nota = gson.getAdapter(Double.class).read(reader);
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 194: {
          if (gotValue) {
            suma_max_nota_zi = gson.getAdapter(Double.class).read(reader);
          }
          else {
            reader.nextNull();
          }
          break;
        }
        case 499: {
          // Read with gson's Date adapter, which must match the format toJson produced for the
          // code 499 entry.
          if (gotValue) {
            lastModified = gson.getAdapter(Date.class).read(reader);
          }
          else {
            lastModified = null;
            reader.nextNull();
          }
          break;
        }
        case 97:
        case 99:
        case 139:
        case 428: {
          // known codes without a field in this class: skipped like unknown ones
        }
        // Any code not listed above is skipped as one whole value, nested structures included, so
        // newer senders can add codes without breaking this reader.
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
  }
}
