/*
 * Represents a person client on top of the Client base, adding name, birth, citizenship and link
 * ids. The constructor and the two name setters keep fullNameLowerCase equal to the lower-cased
 * toString, while the other setters touch only their own field. Instances sort by last name and
 * then first name, ignoring case, and equals and hashCode cover a chosen subset of fields plus the
 * base class check. JSON goes through a Gson stream in which every field is keyed by a numeric id
 * handled by JsonFieldWriter or JsonFieldReader. Fields this class does not handle go to the
 * Client helpers, so both directions share one JSON object.
 */
package ro.ixsanix.clienti;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.ExportedByXml;

import unnamed.ClientRecord;
import unnamed.GsonAdapters;
import unnamed.JsonFieldReader;
import unnamed.JsonFieldWriter;

/**
 * Comparable is raw here, so compareTo takes Object and has to cast.
 */
public class ClientPersFizica extends Client implements ClientRecord, Comparable, ExportedByXml {
  /* Date de relatie cu alte tabele */
  private int idBuletin;
  private int idPersFizica;
  private int idPersJuridica;
  private int idPassport;
  /* Date Despre Persoana Fizica */
  private String firstname;
  private String lastname;
  private String loculNasterii;
  private String cetatenie;
  private String nationalitate;
  private String fullNameLowerCase;
  private String codSyncPersFizica;
  private String observatii;
  private Date dataNasterii;
  private Date dataNumelui;
  /**
   * The constructor does not set this, so it stays 0 until setExternalId or a JSON field changes
   * it.
   */
  private int externalId;

  private boolean mustSync;

  /**
   * Starts true and has no setter, so only fromJsonField can change it.
   */
  private boolean discount = true;

  public ClientPersFizica() {
  }

  public ClientPersFizica(int idClient, int idPersFizica, int idBuletin, int idPassport, String firstname, String lastname, String cnpCui, String observatii, int idCountry, int idPersJuridica, String email, String telefon, String fax, String adresa, String oras, String loculNasterii, String cetatenie, String nationalitate, Date dataNasterii, Timestamp ts) {
    // Contact and location data go to the Client constructor first, and the person fields are
    // assigned after it.
    super(idClient, oras, adresa, idCountry, telefon, fax, null, email, null, ts, 1);
    this.observatii = observatii;
    this.idPersFizica = idPersFizica;
    this.idBuletin = idBuletin;
    this.idPassport = idPassport;
    this.firstname = firstname;
    this.lastname = lastname;
    this.idPersJuridica = idPersJuridica;
    this.loculNasterii = loculNasterii;
    this.cetatenie = cetatenie;
    this.nationalitate = nationalitate;
    // This is the last field set before the cache line, which needs lastname and firstname already
    // assigned. For lastname "Pop" and firstname "Ana" it stores "pop ana", and a null name shows
    // up as the text "null".
    this.dataNasterii = dataNasterii;
    // cached lower-case full name
    this.fullNameLowerCase = toString().toLowerCase();
  }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

  public Date getDataNasterii() {
    return dataNasterii;
  }

  public void setDataNasterii(Date dataNasterii) {
    this.dataNasterii = dataNasterii;
  }

  public String getCetatenie() {
    return cetatenie;
  }

  public void setCetatenie(String cetatenie) {
    this.cetatenie = cetatenie;
  }

  public String getLoculNasterii() {
    return loculNasterii;
  }

  public void setLoculNasterii(String loculNasterii) {
    this.loculNasterii = loculNasterii;
  }

  public String getNationalitate() {
    return nationalitate;
  }

  public void setNationalitate(String nationalitate) {
    this.nationalitate = nationalitate;
  }

  public int getIdPersJuridica() {
    return idPersJuridica;
  }

  public void setIdPersJuridica(int idPersJuridica) {
    this.idPersJuridica = idPersJuridica;
  }

  public String getFirstname() {
    return firstname;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
    // Recomputing keeps getFullNameLowerCase in step with the new name; setters for the other
    // fields leave the cache alone.
    this.fullNameLowerCase = toString().toLowerCase();
  }

  public int getIdBuletin() {
    return idBuletin;
  }

  public void setIdBuletin(int idBuletin) {
    this.idBuletin = idBuletin;
  }

  public int getIdPassport() {
    return idPassport;
  }

  public void setIdPassport(int idPassport) {
    this.idPassport = idPassport;
  }

  public String getLastname() {
    return lastname;
  }
                         
  public void setLastname(String lastname) {
    this.lastname = lastname;
    // Same cache refresh as in setFirstname, needed here too because the last name leads the
    // cached text.
    this.fullNameLowerCase = toString().toLowerCase();
  }

  @Override
  public String toString() {
    // The last name comes first, so "Pop" and "Ana" give "Pop Ana"; this string also feeds the
    // lower-case cache.
    return lastname + " " + firstname;
  }

  public int getIdPersFizica() {
    return idPersFizica;
  }

  public void setIdPersFizica(int idPersFizica) {
    this.idPersFizica = idPersFizica;
  }

  @Override
  public int compareTo(Object o1) {
    // Because of the cast, comparing with an object of any other type throws ClassCastException.
    ClientPersFizica clientPersFizica = (ClientPersFizica) o1;
    // The comparison ignores case, so "pop" and "Pop" tie and the first names decide. A null last
    // name on either side throws NullPointerException.
    int order = this.getLastname().compareToIgnoreCase(clientPersFizica.getLastname());
    if (order != 0) {
      return order;
    }
    return this.getFirstname().compareToIgnoreCase(clientPersFizica.getFirstname());
  }

  @Override
  public String getFullNameLowerCase() {
    // Returns the cached value, which after fromJson is whatever the field with id 536 held rather
    // than a name rebuilt from firstname and lastname.
    return fullNameLowerCase;
  }

  public boolean isDiscount() {
    return discount;
  }

  public String getCodSyncPersFizica() {
    return codSyncPersFizica;
  }

  public void setCodSyncPersFizica(String codSyncPersFizica) {
    this.codSyncPersFizica = codSyncPersFizica;
  }

  public Date getDataNumelui() {
    return dataNumelui;
  }

  public void setDataNumelui(Date dataNumelui) {
    this.dataNumelui = dataNumelui;
  }

  public String getObservatii() {
    return observatii;
  }

  public void setObservatii(String observatii) {
    this.observatii = observatii;
  }

  public boolean isMustSync() {
    return mustSync;
  }

  public void setMustSync(boolean mustSync) {
    this.mustSync = mustSync;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because getClass is compared, a subclass instance never equals a plain ClientPersFizica.
    if (o == null || getClass() != o.getClass()) return false;
    // Also requires the Client fields to match. idBuletin, idPassport, observatii, dataNumelui and
    // mustSync are not compared, and hashCode leaves them out too.
    if (!super.equals(o)) return false;

    ClientPersFizica that = (ClientPersFizica) o;

    if (idPersFizica != that.idPersFizica) return false;
    if (idPersJuridica != that.idPersJuridica) return false;
    if (externalId != that.externalId) return false;
    if (discount != that.discount) return false;
    if (firstname != null ? !firstname.equals(that.firstname) : that.firstname != null) return false;
    if (lastname != null ? !lastname.equals(that.lastname) : that.lastname != null) return false;
    if (loculNasterii != null ? !loculNasterii.equals(that.loculNasterii) : that.loculNasterii != null)
      return false;
    if (cetatenie != null ? !cetatenie.equals(that.cetatenie) : that.cetatenie != null) return false;
    if (nationalitate != null ? !nationalitate.equals(that.nationalitate) : that.nationalitate != null)
      return false;
    if (codSyncPersFizica != null ? !codSyncPersFizica.equals(that.codSyncPersFizica) : that.codSyncPersFizica != null)
      return false;
    return !(dataNasterii != null ? !dataNasterii.equals(that.dataNasterii) : that.dataNasterii != null);

  }

  @Override
  public int hashCode() {
    // Mixes only fields that equals also compares, so equal objects get equal hashes. The Client
    // part that equals checks is not hashed, which still keeps that rule.
    int result = idPersFizica;
    result = 31 * result + idPersJuridica;
    result = 31 * result + (firstname != null ? firstname.hashCode() : 0);
    result = 31 * result + (lastname != null ? lastname.hashCode() : 0);
    result = 31 * result + (loculNasterii != null ? loculNasterii.hashCode() : 0);
    result = 31 * result + (cetatenie != null ? cetatenie.hashCode() : 0);
    result = 31 * result + (nationalitate != null ? nationalitate.hashCode() : 0);
    result = 31 * result + (codSyncPersFizica != null ? codSyncPersFizica.hashCode() : 0);
    result = 31 * result + (dataNasterii != null ? dataNasterii.hashCode() : 0);
    result = 31 * result + externalId;
    result = 31 * result + (discount ? 1 : 0);
    return result;
  }

  public void toJson(Gson gson, JsonWriter out, JsonFieldWriter fieldsWriter) throws IOException {
    // toJsonBody writes only name/value pairs, so the object is opened and closed here around it.
    out.beginObject();
    toJsonBody(gson, out, fieldsWriter);
    out.endObject();
  }

  protected void toJsonBody(Gson gson, JsonWriter out, JsonFieldWriter fieldsWriter) throws IOException {
    // Each pair is a numeric id written by fieldsWriter followed by its value; these ids must
    // match the cases in fromJsonField for a round trip to work. Null strings are written as JSON
    // null by JsonWriter.value.
    fieldsWriter.writeId(out, 435);
    out.value(Integer.valueOf(idBuletin));
    fieldsWriter.writeId(out, 455);
    out.value(Integer.valueOf(idPassport));
    fieldsWriter.writeId(out, 451);
    out.value(Integer.valueOf(idPersFizica));
    fieldsWriter.writeId(out, 9);
    out.value(Integer.valueOf(idPersJuridica));
    fieldsWriter.writeId(out, 354);
    out.value(firstname);
    fieldsWriter.writeId(out, 401);
    out.value(lastname);
    fieldsWriter.writeId(out, 261);
    out.value(loculNasterii);
    fieldsWriter.writeId(out, 494);
    out.value(cetatenie);
    fieldsWriter.writeId(out, 179);
    out.value(nationalitate);
    fieldsWriter.writeId(out, 536);
    out.value(fullNameLowerCase);
    fieldsWriter.writeId(out, 310);
    out.value(codSyncPersFizica);
    fieldsWriter.writeId(out, 28);
    out.value(observatii);
    fieldsWriter.writeId(out, 291);
    // Dates go through the adapter that GsonAdapters picks from gson for the Date type and the
    // current value.
    GsonAdapters.typeAdapter(gson, Date.class, dataNasterii).write(out, dataNasterii);
    fieldsWriter.writeId(out, 333);
    GsonAdapters.typeAdapter(gson, Date.class, dataNumelui).write(out, dataNumelui);
    fieldsWriter.writeId(out, 117);
    out.value(Integer.valueOf(externalId));
    fieldsWriter.writeId(out, 343);
    out.value(mustSync);
    fieldsWriter.writeId(out, 135);
    out.value(discount);
    // Client's own fields are written last, inside the same object.
    toJsonBodyClient(gson, out, fieldsWriter);
  }

  public void fromJson(Gson gson, JsonReader in, JsonFieldReader fieldsReader) throws IOException {
    // Fields may arrive in any order, and each id is read and then dispatched. fromJsonField must
    // consume exactly one value per id, or the next readId would land on a value instead of a
    // name.
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldsReader.readId(in);
      fromJsonField(gson, in, fieldId);
    }
    in.endObject();
  }

  protected void fromJsonField(Gson gson, JsonReader in, int fieldId) throws IOException {
    // Peeked once before the switch; the string cases peek again to tell a boolean apart from
    // other tokens.
    boolean notNull = in.peek() != JsonToken.NULL;
    switch (fieldId) {
      case 435: {
        if (notNull) {
          try {
            // nextInt also accepts a quoted number such as "42". Text such as "4.5" or "abc"
            // raises NumberFormatException, which is rethrown as JsonSyntaxException.
            idBuletin = in.nextInt();
          } catch (NumberFormatException nfe) {
            throw new JsonSyntaxException(nfe);
          }
        } else {
          // A null for an int field only skips the token, so the previous value stays (0 on a new
          // object).
          in.nextNull();
        }
        return;
      }
      case 455: {
        if (notNull) {
          try {
            idPassport = in.nextInt();
          } catch (NumberFormatException nfe) {
            throw new JsonSyntaxException(nfe);
          }
        } else {
          in.nextNull();
        }
        return;
      }
      case 451: {
        if (notNull) {
          try {
            idPersFizica = in.nextInt();
          } catch (NumberFormatException nfe) {
            throw new JsonSyntaxException(nfe);
          }
        } else {
          in.nextNull();
        }
        return;
      }
      case 9: {
        if (notNull) {
          try {
            idPersJuridica = in.nextInt();
          } catch (NumberFormatException nfe) {
            throw new JsonSyntaxException(nfe);
          }
        } else {
          in.nextNull();
        }
        return;
      }
      case 354: {
        if (notNull) {
          // nextString reads strings and numbers as text but rejects booleans, so a boolean true
          // is read with nextBoolean and stored as "true".
          firstname = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          // Unlike the int cases, a null clears the field.
          firstname = null;
          in.nextNull();
        }
        return;
      }
      case 401: {
        if (notNull) {
          lastname = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          lastname = null;
          in.nextNull();
        }
        return;
      }
      case 261: {
        if (notNull) {
          loculNasterii = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          loculNasterii = null;
          in.nextNull();
        }
        return;
      }
      case 494: {
        if (notNull) {
          cetatenie = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          cetatenie = null;
          in.nextNull();
        }
        return;
      }
      case 179: {
        if (notNull) {
          nationalitate = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          nationalitate = null;
          in.nextNull();
        }
        return;
      }
      case 536: {
        if (notNull) {
          // The cache is taken as sent and is not rebuilt from firstname and lastname.
          fullNameLowerCase = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          fullNameLowerCase = null;
          in.nextNull();
        }
        return;
      }
      case 310: {
        if (notNull) {
          codSyncPersFizica = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          codSyncPersFizica = null;
          in.nextNull();
        }
        return;
      }
      case 28: {
        if (notNull) {
          observatii = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
          observatii = null;
          in.nextNull();
        }
        return;
      }
      case 291: {
        if (notNull) {
          // Reading uses gson's registered Date adapter directly.
          dataNasterii = gson.getAdapter(Date.class).read(in);
        } else {
          dataNasterii = null;
          in.nextNull();
        }
        return;
      }
      case 333: {
        if (notNull) {
          dataNumelui = gson.getAdapter(Date.class).read(in);
        } else {
          dataNumelui = null;
          in.nextNull();
        }
        return;
      }
      case 117: {
        if (notNull) {
          try {
            externalId = in.nextInt();
          } catch (NumberFormatException nfe) {
            throw new JsonSyntaxException(nfe);
          }
        } else {
          in.nextNull();
        }
        return;
      }
      case 343: {
        if (notNull) {
          // The adapter returns a Boolean that is unboxed here; the null check above keeps a JSON
          // null from reaching the unboxing.
          mustSync = gson.getAdapter(Boolean.class).read(in);
        } else {
          in.nextNull();
        }
        return;
      }
      case 135: {
        if (notNull) {
          // A JSON null keeps discount at its previous value, which is true on a fresh object.
          discount = gson.getAdapter(Boolean.class).read(in);
        } else {
          in.nextNull();
        }
        return;
      }
    }
    // Ids with no case above, including every Client field, fall through to the base reader.
    fromJsonFieldClient(gson, in, fieldId);
  }
}
