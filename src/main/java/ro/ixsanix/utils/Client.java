/*
 * Holds a client's contact data (phones, fax, email, web page, city, country and county ids,
 * address parts) and renders it as display strings or streams it to and from JSON. The address is
 * kept as a list of parts: the constructor and setAddress1 split a text on '|', and
 * getAddressAsString joins the parts back with a delimiter. Equality and hash code depend on id
 * alone. toJson and fromJson write and read members as numeric field ids through FieldIdWriter and
 * FieldIdReader, and the switch in fromJsonFieldClient maps each id back to its field;
 * fromJsonField is the protected hook through which each member is dispatched.
 */
package ro.ixsanix.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.Validators;

import unnamed.VectorTypeToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.CodeWriter;
import unnamed.Application;

public abstract class Client implements Comparable, ExportedByXml {

    protected int id;

    protected int status;

    protected String city;

    protected String telefonFix;

    protected String fax;

    protected String telefonMobil;

    protected String email;

    protected String paginaWeb;

    protected String codSyncClient;

    private int idCountry;

    private int idJudet;

    private Timestamp lastUpdated;

    /**
     * Address parts. getAdrese returns this vector itself, so a caller that changes it changes the
     * client.
     */
    protected Vector<String> adrese = new Vector<String>();

    /**
     * address1 is split on '|' into adrese; status and codSyncClient keep their defaults, 0 and
     * null.
     */
    public Client(int id, String city, String address1, int idCountry, String telefonFix, String fax, String telefonMobil, String email, String paginaWeb,
            Timestamp lastUpdated, int idJudet) {
        this.id = id;
        this.city = city;
        this.adrese = Application.split(address1, '|');
        this.idCountry = idCountry;
        this.telefonFix = telefonFix;
        this.fax = fax;
        this.telefonMobil = telefonMobil;
        this.email = email;
        this.paginaWeb = paginaWeb;
        this.lastUpdated = lastUpdated;
        this.idJudet = idJudet;
    }

    public Client() {
    }

    public Timestamp getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Joins the fixed and mobile numbers that pass Validators.correctString, with the prefixes
     * "F:" and "M:". The separator is added only when both are present, e.g. fixed "123", mobile
     * "456" and separator ", " give "F:123, M:456", while a mobile alone gives "M:456".
     */
    public String getTelefoane(String separator) {
        StringBuffer buffer = new StringBuffer();
        if (Validators.correctString(telefonFix)) {
            buffer.append(new StringBuilder("F:").append(telefonFix).toString());
        }
        if (Validators.correctString(telefonMobil)) {
            if (buffer.length() > 0) {
                buffer.append(separator);
            }

            buffer.append(new StringBuilder("M:").append(telefonMobil).toString());
        }

        return buffer.toString();
    }

    /**
     * Same joining rule as getTelefoane but without prefixes, e.g. "123, 456".
     */
    public String getTelefoaneShort(String separator) {
        StringBuffer buffer = new StringBuffer();
        if (Validators.correctString(telefonFix)) {
            buffer.append(telefonFix);
        }
        if (Validators.correctString(telefonMobil)) {
            if (buffer.length() > 0) {
                buffer.append(separator);
            }

            buffer.append(telefonMobil);
        }

        return buffer.toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(int idCountry) {
        this.idCountry = idCountry;
    }

    /**
     * Returns adrese joined with '|', the reverse of the split done by setAddress1.
     */
    public String getAddress1() {
        return getAddressAsString();
    }

    /**
     * A null argument is ignored and keeps the current parts, whereas the constructor passes
     * address1 to Application.split as given.
     */
    public void setAddress1(String address1) {
        if (address1 != null) {
            this.adrese = Application.split(address1, '|');
        }
    }

    public Vector<String> getAdrese() {
        return adrese;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Two clients are equal when their ids match, whatever their subclass or other fields;
     * hashCode returns id to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Client)) {
            return false;
        } else {
            if (((Client) o).id == this.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefonFix() {
        return telefonFix;
    }

    public void setTelefonFix(String telefonFix) {
        this.telefonFix = telefonFix;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPaginaWeb() {
        return paginaWeb;
    }

    public void setPaginaWeb(String paginaWeb) {
        this.paginaWeb = paginaWeb;
    }

    public String getTelefonMobil() {
        return telefonMobil;
    }

    public void setTelefonMobil(String telefonMobil) {
        this.telefonMobil = telefonMobil;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Unlike getTelefoane, each present item is preceded by the separator, so a non-empty result
     * starts with it, e.g. separator "; " and only the email "a@b" give "; Email: a@b". The
     * address item appends the joined parts, a comma and the city, and is added whenever adrese
     * holds any part, even an empty one.
     */
    public String getDateContact(String separator) {
        StringBuffer buffer = new StringBuffer();

        if (Validators.correctString(telefonFix)) {
            buffer.append(separator);
            buffer.append(new StringBuilder("Fix: ").append(telefonFix).toString());
        }

        if (Validators.correctString(telefonMobil)) {
            buffer.append(separator);
            buffer.append(new StringBuilder("Mobil: ").append(telefonMobil).toString());
        }

        if (Validators.correctString(fax)) {
            buffer.append(separator);
            buffer.append(new StringBuilder("Fax: ").append(fax).toString());
        }

        if (Validators.correctString(email)) {
            buffer.append(separator);
            buffer.append(new StringBuilder("Email: ").append(email).toString());
        }

        if (Validators.correctString(paginaWeb)) {
            buffer.append(separator);
            buffer.append(new StringBuilder("Web: ").append(paginaWeb).toString());
        }

        if (adrese.size() > 0) {
            buffer.append(separator);
            buffer.append(new StringBuilder("Adresa: ").append(getAddressAsString()).append(",").append(
                    city).toString());
        }

        return buffer.toString();
    }

    public String getAddressAsString() {
        return getAddressAsString('|');
    }

    /**
     * Each part is followed by the delimiter and the last one is cut off, e.g. ["a","b"] gives
     * "a|b"; a single empty part gives "".
     */
    public String getAddressAsString(char delimiter) {
        String result = "";
        for (String a : adrese) {
            result += a + delimiter;
        }
        // Guards the cut for an empty list, where nothing was appended.
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public String getProblems() {
        return "";
    }

    public String getCodSyncClient() {
        return codSyncClient;
    }

    public void setCodSyncClient(String codSyncClient) {
        this.codSyncClient = codSyncClient;
    }

    public int getIdJudet() {
        return idJudet;
    }

    public void setIdJudet(int idJudet) {
        this.idJudet = idJudet;
    }
	
	/**
	 * Wraps toJsonBodyClient in beginObject and endObject, so the body method writes members only.
	 */
	public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter)
		throws IOException
	{
		jsonWriter.beginObject();
		toJsonBodyClient(gson, jsonWriter, fieldIdWriter);
		jsonWriter.endObject();
	}

	protected void toJsonBodyClient(Gson gson, JsonWriter jsonWriter, CodeWriter fieldIdWriter)
		throws IOException
	{
		{
			// Each member is written as a field id followed by its value. These ids must match the
			// case labels in fromJsonFieldClient, or on reading a value lands in the wrong field
			// or is skipped.
			fieldIdWriter.writeFieldId(jsonWriter, 140);
			jsonWriter.value(id);
		}
		fieldIdWriter.writeFieldId(jsonWriter, 161);
		jsonWriter.value(status);
		if((Object) this != city)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 164);
			jsonWriter.value(city);
		}
		if((Object) this != telefonFix)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 417);
			jsonWriter.value(telefonFix);
		}
		if((Object) this != fax)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 396);
			jsonWriter.value(fax);
		}
		if((Object) this != telefonMobil)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 53);
			jsonWriter.value(telefonMobil);
		}
		if((Object) this != email)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 304);
			jsonWriter.value(email);
		}
		if((Object) this != paginaWeb)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 216);
			jsonWriter.value(paginaWeb);
		}
		if((Object) this != codSyncClient)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 219);
			jsonWriter.value(codSyncClient);
		}
		fieldIdWriter.writeFieldId(jsonWriter, 221);
		jsonWriter.value(idCountry);
		fieldIdWriter.writeFieldId(jsonWriter, 506);
		jsonWriter.value(idJudet);
		if((Object) this != lastUpdated)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 391);
			// The timestamp and the address vector are written through Gson type adapters;
			// fromJsonFieldClient reads them back with gson.getAdapter.
			GsonAdapters.adapterOf(gson, Timestamp.class, lastUpdated)
				.write(jsonWriter, lastUpdated);
		}
		if((Object) this != adrese)
		{
			fieldIdWriter.writeFieldId(jsonWriter, 175);
			GsonAdapters.adapterOf(gson, new VectorTypeToken(), adrese)
				.write(jsonWriter, adrese);
		}
	}

	/**
	 * Reads one object and hands each member to fromJsonField by its field id until the object
	 * ends; the reader must be positioned at the object's start.
	 */
	public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader)
		throws IOException
	{
		jsonReader.beginObject();
		while(jsonReader.hasNext())
		{
			int fieldId = fieldIdReader.readFieldId(jsonReader);
			fromJsonField(gson, jsonReader, fieldId);
		}
		jsonReader.endObject();
	}

	protected void fromJsonField(Gson gson, JsonReader jsonReader, int fieldId)
		throws IOException
	{
		fromJsonFieldClient(gson, jsonReader, fieldId);
	}

	protected void fromJsonFieldClient(Gson gson, JsonReader jsonReader, int fieldId)
		throws IOException
	{
		// Peeked once before the switch so each case can consume either a value or an explicit
		// null, leaving the reader at the next member.
		boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
		switch(fieldId)
		{
			case 140:
			{
				// For the numeric fields a JSON null is consumed and the field keeps its current
				// value.
				if(isNotNull)
				{
					try
					{
						// A NumberFormatException from nextInt, e.g. for 1.5, is rethrown as
						// Gson's JsonSyntaxException.
						id = jsonReader.nextInt();
					}
					catch(NumberFormatException e)
					{
						throw new JsonSyntaxException(e);
					}
				}
				else
				{
					jsonReader.nextNull();
				}
				return;
			}
			case 161:
			{
				if(isNotNull)
				{
					try
					{
						status = jsonReader.nextInt();
					}
					catch(NumberFormatException e)
					{
						throw new JsonSyntaxException(e);
					}
				}
				else
				{
					jsonReader.nextNull();
				}
				return;
			}
			case 164:
			{
				if(isNotNull)
				{
					// A JSON boolean is stored as the text "true" or "false"; strings and numbers
					// go through nextString, which returns a number's text.
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						city = jsonReader.nextString();
					else
						city = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					// Unlike the numeric fields, a JSON null here clears the field.
					city = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 417:
			{
				if(isNotNull)
				{
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						telefonFix = jsonReader.nextString();
					else
						telefonFix = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					telefonFix = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 396:
			{
				if(isNotNull)
				{
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						fax = jsonReader.nextString();
					else
						fax = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					fax = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 53:
			{
				if(isNotNull)
				{
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						telefonMobil = jsonReader.nextString();
					else
						telefonMobil = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					telefonMobil = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 304:
			{
				if(isNotNull)
				{
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						email = jsonReader.nextString();
					else
						email = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					email = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 216:
			{
				if(isNotNull)
				{
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						paginaWeb = jsonReader.nextString();
					else
						paginaWeb = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					paginaWeb = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 219:
			{
				if(isNotNull)
				{
					if(jsonReader.peek() != JsonToken.BOOLEAN)
						codSyncClient = jsonReader.nextString();
					else
						codSyncClient = Boolean.toString(jsonReader.nextBoolean());
				}
				else
				{
					codSyncClient = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 221:
			{
				if(isNotNull)
				{
					try
					{
						idCountry = jsonReader.nextInt();
					}
					catch(NumberFormatException e)
					{
						throw new JsonSyntaxException(e);
					}
				}
				else
				{
					jsonReader.nextNull();
				}
				return;
			}
			case 506:
			{
				if(isNotNull)
				{
					try
					{
						idJudet = jsonReader.nextInt();
					}
					catch(NumberFormatException e)
					{
						throw new JsonSyntaxException(e);
					}
				}
				else
				{
					jsonReader.nextNull();
				}
				return;
			}
			case 391:
			{
				if(isNotNull)
				{
					// A JSON null instead sets lastUpdated to null.
					lastUpdated = gson.getAdapter(Timestamp.class)
						.read(jsonReader);
				}
				else
				{
					lastUpdated = null;
					jsonReader.nextNull();
				}
				return;
			}
			case 175:
			{
				if(isNotNull)
				{
					// Replaces the whole vector with the parsed list rather than adding to it.
					adrese = gson.getAdapter(new VectorTypeToken())
						.read(jsonReader);
				}
				else
				{
					// A null address list reads as no address parts.
					adrese = new Vector<String>();
					jsonReader.nextNull();
				}
				return;
			}
		}
		// Reached only for ids with no case; skipValue discards the value, so unknown members are
		// ignored and reading goes on.
		jsonReader.skipValue();
	}
}
