/*
 * Holds a legal-entity client record (company identity, bank details, contact person, agent,
 * payment terms and accounting codes) on top of the address and phone fields inherited from
 * Client. getDateContact turns these fields into a labelled multi-line summary, and getProblems
 * concatenates "NO ... !!" markers for missing data; both look up the agent and group registry
 * singletons. toJson and fromJson move the fields through a Gson stream, keyed by integer codes
 * from CodeWriter and CodeReader; the class's own fields come first, and the inherited ones are
 * handed to toJsonBodyClient and fromJsonFieldClient. fullNameLowerCase is derived from
 * companyName in the constructor and in setCompanyName, but JSON carries it as a separate field.
 */
package ro.ixsanix.clienti;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.Validators;

import unnamed.GroupRegistry;
import unnamed.AgentRecord;
import unnamed.AgentRegistry;
import unnamed.ClientRecord;
import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;
import unnamed.ClientGroup;

public class ClientPersJuridica extends Client implements ClientRecord, Comparable, ExportedByXml {

	/**
	 * Company name: toString returns it, compareTo sorts on it ignoring case, and its lower-case
	 * copy is kept in fullNameLowerCase.
	 */
	private String companyName;
	private String cui;
	private String registrationNumber;

	private String bank;
	private String bankIban;
	private String alias;

	private String punctDeLucru;
	private String persoanaContact;

	private String observatii;

	/**
	 * The full constructor does not set this, so it stays 0 until setLegalReprezentativeId or JSON
	 * code 70 fills it.
	 */
	private int legalReprezentativeId;

	/**
	 * A separate id from the inherited id passed to super; the group lookups in getDateContact and
	 * getProblems use the inherited id, not this one.
	 */
	private int idPersJuridica;

	/**
	 * A value above zero means an agent is assigned and is looked up in AgentRegistry; zero or
	 * below is reported as NO AGENT.
	 */
	private int idAgent;

	private int nrZileScadenta;
	private double credit;
	private double garantie;
	private String codFurnizor;
	private String codClient;
	private String analiticFurnizor;
	private String analiticClient;
    private String fullNameLowerCase;
    /**
     * Set only through its setter or JSON code 156, and left out of equals and hashCode.
     */
    private String codSyncPersJuridica;

	public ClientPersJuridica(
		int id,
		int idPersJuridica,
		String companyname,
		String cui,
		String registrationNumber,
		String strada,
		String oras,
		String bank,
		String bankIban,
		int idCountry,
		String punctDeLucru,
		String telefonFix,
		String telefonMobil,
		String fax,
		String email,
		String paginaWeb,
		String persoanaContact,
		double garantie,
		int idAgent,
		String observatii,
		int nrZileScadenta,
		double credit,
		String codFurnizor,
		String codClient,
		String analiticFurnizor,
		String analiticClient,
		String alias,
		Timestamp ts,
		int idJudet) {

		// Client takes city before street and fax before mobile phone, which differs from this
		// constructor's own parameter order; keep that mapping when adding arguments.
		super(id, oras, strada, idCountry, telefonFix, fax, telefonMobil, email, paginaWeb, ts, idJudet);

		this.idPersJuridica = idPersJuridica;

		companyName = companyname;

		this.cui = cui;
		this.registrationNumber = registrationNumber;

		this.bank = bank;
		this.bankIban = bankIban;

		this.punctDeLucru = punctDeLucru;
		this.persoanaContact = persoanaContact;

		this.garantie = garantie;
		this.idAgent = idAgent;

		this.observatii = observatii;

		this.nrZileScadenta = nrZileScadenta;
		this.credit = credit;
		this.codClient = codClient;
		this.analiticClient = analiticClient;
		this.codFurnizor = codFurnizor;
		this.analiticFurnizor = analiticFurnizor;

		this.alias = alias;

		// The lower-case companyName; setCompanyName refreshes it and fromJson reads it as written.
		// When companyName is null toString returns null and this line throws.
		fullNameLowerCase = toString().toLowerCase();
	}

    public String getCodSyncPersJuridica() {
        return codSyncPersJuridica;
    }

    public void setCodSyncPersJuridica(String codSyncPersJuridica) {
        this.codSyncPersJuridica = codSyncPersJuridica;
    }

    public void setIdPersJuridica(int idPersJuridica) {
        this.idPersJuridica = idPersJuridica;
    }

    /**
     * Leaves every field at its Java default, including a null fullNameLowerCase, until setters or
     * fromJson fill them.
     */
    public ClientPersJuridica() {
    }

    public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCodFurnizor() {
		return codFurnizor;
	}

	public void setCodFurnizor(String codFurnizor) {
		this.codFurnizor = codFurnizor;
	}

	public String getCodClient() {
		return codClient;
	}

	public void setCodClient(String codClient) {
		this.codClient = codClient;
	}

	public String getAnaliticFurnizor() {
		return analiticFurnizor;
	}

	public void setAnaliticFurnizor(String analitic) {
		this.analiticFurnizor = analitic;
	}

	public String getAnaliticClient() {
		return analiticClient;
	}

	public void setAnaliticClient(String analitic) {
		this.analiticClient = analitic;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public int getNrZileScadenta() {
		return nrZileScadenta;
	}

	public void setNrZileScadenta(int nrZileScadenta) {
		this.nrZileScadenta = nrZileScadenta;
	}

	public String getObservatii() {
		return observatii;
	}

	public void setObservatii(String observatii) {
		this.observatii = observatii;
	}

	public double getGarantie() {
		return garantie;
	}

	public void setGarantie(double garantie) {
		this.garantie = garantie;
	}

	public String getPunctDeLucru() {
		return punctDeLucru;
	}

	public void setPunctDeLucru(String punctDeLucru) {
		this.punctDeLucru = punctDeLucru;
	}

	public String getPersoanaContact() {
		return persoanaContact;
	}

	public void setPersoanaContact(String persoanaContact) {
		this.persoanaContact = persoanaContact;
	}

	public int getIdPersJuridica() {
		return idPersJuridica;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankIban() {
		return bankIban;
	}

	public void setBankIban(String bankIban) {
		this.bankIban = bankIban;
	}

	/**
	 * Reads and writes the inherited city field directly; getDateContact appends it after the
	 * address.
	 */
	@Override
	public String getCity() {
		return city;
	}

	@Override
	public void setCity(String city) {
		this.city = city;
	}

	public String getCompanyName() {
		return companyName;
	}

	/**
	 * Keeps fullNameLowerCase in step with the name, for example "Alfa SRL" gives "alfa srl"; a
	 * null name clears both fields, whereas the constructor throws in that case.
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
		fullNameLowerCase = companyName != null ? companyName.toLowerCase() : null;
	}

	public String getCui() {
		return cui;
	}

	public void setCui(String cui) {
		this.cui = cui;
	}

	/**
	 * The registration number is exposed under this short name and is labelled "J:" in both
	 * reports.
	 */
	public String getJ() {
		return registrationNumber;
	}

	public void setJ(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public int getLegalReprezentativeId() {
		return legalReprezentativeId;
	}

	public void setLegalReprezentativeId(int legalReprezentativeId) {
		this.legalReprezentativeId = legalReprezentativeId;
	}

	public int getIdAgent() {
		return idAgent;
	}

	public void setIdAgent(int idAgent) {
		this.idAgent = idAgent;
	}

	/**
	 * Returns companyName unchanged, so the result is null when no name is set.
	 */
	@Override
	public String toString() {

		return companyName;
	}

	/**
	 * Casts without a check, so a non-ClientPersJuridica argument throws ClassCastException, and a
	 * null name on either side throws NullPointerException. Example: "alfa" against "Beta" is
	 * negative, so "alfa" sorts first.
	 */
	@Override
	public int compareTo(Object obj) {

		ClientPersJuridica other = (ClientPersJuridica) obj;
		return getCompanyName().compareToIgnoreCase(other.getCompanyName());
	}

	/**
	 * Every section opens with endLine, and the CUI/J section is always present, so the result
	 * starts with endLine. Required data that is absent produces a "NO ... !!" line, while
	 * company, alias, fixed phone, web, groups and address are simply left out when empty.
	 */
	@Override
	public String getDateContact(String endLine) {

		StringBuffer sb = new StringBuffer();

		if (Validators.correctString(companyName)) {
			sb.append(endLine);
			sb.append("Societate: " + companyName);
		}

		if (Validators.correctString(alias)) {
			sb.append(endLine);
			sb.append("Alias: " + alias);
		}


		// CUI and J are joined with trailing spaces, and the combined text decides whether the NO
		// CUI/J marker is shown. Example: cui "RO123" with no J gives "CUI: RO123 ".
		String cuiAndJ = "";
		sb.append(endLine);
		if (Validators.correctString(cui)) {
			cuiAndJ += "CUI: " + cui + " ";
		}
		if (Validators.correctString(registrationNumber)) {
			cuiAndJ += "J: " + registrationNumber + " ";
		}
		if (Validators.correctString(cuiAndJ)) {
			sb.append(cuiAndJ);
		}
		else {
			sb.append("NO CUI/J !!");
		}

		// IBAN comes first, then bank, each followed by a space; only when both fail the check
		// does the marker appear.
		String ibanAndBank = "";
		if (Validators.correctString(bankIban)) {
			ibanAndBank += bankIban + " ";
		}
		
		if (Validators.correctString(bank)) {
			ibanAndBank += bank + " ";
		}
		
		sb.append(endLine);
		if (Validators.correctString(ibanAndBank)) {
			sb.append(ibanAndBank);
		}
		else {
			sb.append("NO BANK/IBAN !!");
		}


		if (idAgent > 0) {
			// The agent is fetched by id on every call, and its name field is used as returned.
			AgentRecord agent = AgentRegistry.getInstance().getAgent(idAgent);
			sb.append(endLine);
			sb.append("Agent: " + agent.name);
		}
		else {
			sb.append(endLine);
			sb.append("NO AGENT !!");
		}

		// Group names are joined with ", " and there is no separator after the last one; groups A
		// and B give "Grupuri: A, B". With no groups the line is omitted.
		Vector groups = GroupRegistry.getInstance().getGroupsForClient(id);
		if (groups.size() > 0) {
			String groupNames = "";
			for (int i = 0; i< groups.size(); i++) {
				ClientGroup group = (ClientGroup) groups.elementAt(i);
				groupNames += group.name;
				if (i < groups.size()-1) {
					groupNames += ", ";
				}
			}
			sb.append(endLine);
			sb.append("Grupuri: " + groupNames);
		}


		if (Validators.correctString(persoanaContact)) {
			sb.append(endLine);
			sb.append("Persoana contact: " + persoanaContact);
		}
		else {
			sb.append(endLine);
			sb.append("NO Persoana contact !!");
		}

		// The fixed phone is optional and has no marker, unlike mobile, fax and email below.
		if (Validators.correctString(telefonFix)) {
			sb.append(endLine);
			sb.append("Fix: " + telefonFix);
		}
		if (Validators.correctString(telefonMobil)) {
			sb.append(endLine);
			sb.append("Mobil: " + telefonMobil);
		}
		else {
			sb.append(endLine);
			sb.append("NO Mobil !!");
		}

		if (Validators.correctString(fax)) {
			sb.append(endLine);
			sb.append("Fax: " + fax);
		}
		else {
			sb.append(endLine);
			sb.append("NO Fax !!");
		}

		if (Validators.correctString(email)) {
			sb.append(endLine);
			sb.append("Email: " + email);
		}
		else {
			sb.append(endLine);
			sb.append("NO Email !!");
		}

		if (Validators.correctString(paginaWeb)) {
			sb.append(endLine);
			sb.append("Web: " + paginaWeb);
		}


		// Address is printed only when adrese has entries, followed by a comma and the city with
		// no space between them.
		if (adrese.size() > 0) {
			sb.append(endLine);
			sb.append("Adresa: " + getAddressAsString() + "," + city);
		}



		return sb.toString();
	}

	/**
	 * Runs the checks of getDateContact without separators or values, so the markers run together,
	 * for example "NO Alias !!NO Fax !!"; an empty result means nothing is flagged. Unlike
	 * getDateContact, it also flags a missing alias and missing groups.
	 */
	@Override
	public String getProblems() {

		StringBuffer sb = new StringBuffer();

		if (!Validators.correctString(alias)) {
			sb.append("NO Alias !!");
		}

		String cuiAndJ = "";
		if (Validators.correctString(cui)) {
			cuiAndJ += "CUI: " + cui + " ";
		}
		if (Validators.correctString(registrationNumber)) {
			cuiAndJ += "J: " + registrationNumber + " ";
		}
		if (!Validators.correctString(cuiAndJ)) {
			sb.append("NO CUI/J !!");
		}

		String ibanAndBank = "";
		if (Validators.correctString(bankIban)) {
			ibanAndBank += bankIban + " ";
		}
		if (Validators.correctString(bank)) {
			ibanAndBank += bank + " ";
		}
		if (!Validators.correctString(ibanAndBank)) {
			sb.append("NO BANK/IBAN !!");
		}

		if (idAgent <= 0) {
			sb.append("NO AGENT !!");
		}

		// The registry result is copied into a typed Vector, and only its size is used here.
		Vector<ClientGroup> groups = new Vector<>(GroupRegistry.getInstance().getGroupsForClient(id));
		if (groups.size() <= 0) {
			sb.append("NO Group !!");
		}

		if (!Validators.correctString(persoanaContact)) {
			sb.append("NO Persoana contact !!");
		}

		if (!Validators.correctString(telefonMobil)) {
			sb.append("NO Mobil !!");
		}

		if (!Validators.correctString(fax)) {
			sb.append("NO Fax !!");
		}

		if (!Validators.correctString(email)) {
			sb.append("NO Email !!");
		}

		return sb.toString();
	}

    @Override
    public String getFullNameLowerCase() {
        return fullNameLowerCase;
    }

    /**
     * Requires the same runtime class and super.equals, then compares every own field except
     * codSyncPersJuridica. Doubles go through Double.compare, so NaN equals NaN and 0.0 differs
     * from -0.0.
     */
    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		if (!super.equals(o)) return false;

		ClientPersJuridica that = (ClientPersJuridica) o;

		if (legalReprezentativeId != that.legalReprezentativeId) return false;
		if (idPersJuridica != that.idPersJuridica) return false;
		if (idAgent != that.idAgent) return false;
		if (nrZileScadenta != that.nrZileScadenta) return false;
		if (Double.compare(that.credit, credit) != 0) return false;
		if (Double.compare(that.garantie, garantie) != 0) return false;
		if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null) return false;
		if (cui != null ? !cui.equals(that.cui) : that.cui != null) return false;
		if (registrationNumber != null ? !registrationNumber.equals(that.registrationNumber) : that.registrationNumber != null)
			return false;
		if (bank != null ? !bank.equals(that.bank) : that.bank != null) return false;
		if (bankIban != null ? !bankIban.equals(that.bankIban) : that.bankIban != null) return false;
		if (alias != null ? !alias.equals(that.alias) : that.alias != null) return false;
		if (punctDeLucru != null ? !punctDeLucru.equals(that.punctDeLucru) : that.punctDeLucru != null) return false;
		if (persoanaContact != null ? !persoanaContact.equals(that.persoanaContact) : that.persoanaContact != null)
			return false;
		if (observatii != null ? !observatii.equals(that.observatii) : that.observatii != null) return false;
		if (codFurnizor != null ? !codFurnizor.equals(that.codFurnizor) : that.codFurnizor != null) return false;
		if (codClient != null ? !codClient.equals(that.codClient) : that.codClient != null) return false;
		if (analiticFurnizor != null ? !analiticFurnizor.equals(that.analiticFurnizor) : that.analiticFurnizor != null)
			return false;
		if (analiticClient != null ? !analiticClient.equals(that.analiticClient) : that.analiticClient != null)
			return false;
		return fullNameLowerCase != null ? fullNameLowerCase.equals(that.fullNameLowerCase) : that.fullNameLowerCase == null;
	}

	/**
	 * Hashes only fields that equals also compares, so equal objects get equal hashes even though
	 * super.hashCode is not mixed in.
	 */
	@Override
	public int hashCode() {
		int result = (companyName != null ? companyName.hashCode() : 0);
		result = 31 * result + (cui != null ? cui.hashCode() : 0);
		result = 31 * result + (registrationNumber != null ? registrationNumber.hashCode() : 0);
		result = 31 * result + (bank != null ? bank.hashCode() : 0);
		result = 31 * result + (bankIban != null ? bankIban.hashCode() : 0);
		result = 31 * result + (alias != null ? alias.hashCode() : 0);
		result = 31 * result + (punctDeLucru != null ? punctDeLucru.hashCode() : 0);
		result = 31 * result + (persoanaContact != null ? persoanaContact.hashCode() : 0);
		result = 31 * result + (observatii != null ? observatii.hashCode() : 0);
		result = 31 * result + legalReprezentativeId;
		result = 31 * result + idPersJuridica;
		result = 31 * result + idAgent;
		result = 31 * result + nrZileScadenta;
		long temp;
		temp = Double.doubleToLongBits(credit);
		// Folds the 64-bit pattern of the double by XOR of its high and low halves, the same
		// scheme Double.hashCode uses.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(garantie);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (codFurnizor != null ? codFurnizor.hashCode() : 0);
		result = 31 * result + (codClient != null ? codClient.hashCode() : 0);
		result = 31 * result + (analiticFurnizor != null ? analiticFurnizor.hashCode() : 0);
		result = 31 * result + (analiticClient != null ? analiticClient.hashCode() : 0);
		result = 31 * result + (fullNameLowerCase != null ? fullNameLowerCase.hashCode() : 0);
		return result;
	}


	/**
	 * Wraps toJsonBody in one JSON object; fromJson reads that shape back.
	 */
	public void toJson(Gson gson,JsonWriter jsonWriter,CodeWriter codeWriter)throws IOException{
		jsonWriter.beginObject();

		toJsonBody(gson, jsonWriter, codeWriter);

		jsonWriter.endObject();
	}

	// Field names are written as numeric codes; the inherited fields follow at the end.
	protected void toJsonBody(Gson gson, JsonWriter jsonWriter, CodeWriter codeWriter) throws IOException {
        if((Object)this!=companyName){
			// Each code here must match a case in fromJsonField; a code with no matching case
			// falls through to fromJsonFieldClient when read.
			codeWriter.writeCode(jsonWriter,134);
			jsonWriter.value(companyName);
		}

		if((Object)this!=cui){
			codeWriter.writeCode(jsonWriter,279);
			jsonWriter.value(cui);
		}

		if((Object)this!=registrationNumber){
			codeWriter.writeCode(jsonWriter,49);
			jsonWriter.value(registrationNumber);
		}

		if((Object)this!= bank){
			codeWriter.writeCode(jsonWriter,265);
			jsonWriter.value(bank);
		}

		if((Object)this!= bankIban){
			codeWriter.writeCode(jsonWriter,293);
			jsonWriter.value(bankIban);
		}

		if((Object)this!=alias){
			codeWriter.writeCode(jsonWriter,513);
			jsonWriter.value(alias);
		}

		if((Object)this!=punctDeLucru){
			codeWriter.writeCode(jsonWriter,137);
			jsonWriter.value(punctDeLucru);
		}

		if((Object)this!=persoanaContact){
			codeWriter.writeCode(jsonWriter,118);
			jsonWriter.value(persoanaContact);
		}

		if((Object)this!=observatii){
			codeWriter.writeCode(jsonWriter,28);
			jsonWriter.value(observatii);
		}

        // The int fields are written on every call, boxed so the Number overload of value is used.
        codeWriter.writeCode(jsonWriter,70);
        jsonWriter.value(Integer.valueOf(this.legalReprezentativeId));

        codeWriter.writeCode(jsonWriter,9);
        jsonWriter.value(Integer.valueOf(this.idPersJuridica));

        codeWriter.writeCode(jsonWriter,325);
        jsonWriter.value(Integer.valueOf(this.idAgent));

        codeWriter.writeCode(jsonWriter,77);
        jsonWriter.value(Integer.valueOf(this.nrZileScadenta));

        codeWriter.writeCode(jsonWriter,212);
        // The doubles are written through the adapter GsonAdapters picks, and fromJsonField reads
        // them back with Gson's Double adapter.
        GsonAdapters.adapterFor(gson, double.class, this.credit).write(jsonWriter,this.credit);

        codeWriter.writeCode(jsonWriter,466);
        GsonAdapters.adapterFor(gson, double.class, this.garantie).write(jsonWriter,this.garantie);

        if((Object)this!=codFurnizor){
			codeWriter.writeCode(jsonWriter,348);
			jsonWriter.value(codFurnizor);
		}

		if((Object)this!=codClient){
			codeWriter.writeCode(jsonWriter,113);
			jsonWriter.value(codClient);
		}

		if((Object)this!=analiticFurnizor){
			codeWriter.writeCode(jsonWriter,365);
			jsonWriter.value(analiticFurnizor);
		}

		if((Object)this!=analiticClient){
			codeWriter.writeCode(jsonWriter,108);
			jsonWriter.value(analiticClient);
		}

		if((Object)this!=fullNameLowerCase){
			// The lower-case name is stored as its own pair, so reading it restores this exact
			// text rather than recomputing it from companyName.
			codeWriter.writeCode(jsonWriter,536);
			jsonWriter.value(fullNameLowerCase);
		}

		if((Object)this!= codSyncPersJuridica){
			codeWriter.writeCode(jsonWriter,156);
			jsonWriter.value(codSyncPersJuridica);
		}

        // Inherited Client fields are appended last, inside the same object.
        toJsonBodyClient(gson, jsonWriter, codeWriter);
	}

	/**
	 * Reads code/value pairs until the object closes, in any order. Codes that do not appear leave
	 * the current values untouched, so reading into a populated object merges rather than resets.
	 */
	public void fromJson(Gson gson,JsonReader jsonReader,CodeReader codeReader)throws IOException{

		jsonReader.beginObject();

		while(jsonReader.hasNext()){
			int code = codeReader.readCode(jsonReader);
			fromJsonField(gson, jsonReader, code);
		}

		jsonReader.endObject();

	}

	protected void fromJsonField(Gson gson, JsonReader jsonReader, int code) throws IOException {
		// The token is peeked before any value is consumed, so each case can choose between
		// nextNull and a typed read.
		JsonToken valueToken = jsonReader.peek();
		boolean hasValue = (valueToken != JsonToken.NULL);
		switch(code){

			// For the int fields, a non-integer number is rethrown as JsonSyntaxException. A JSON
			// null only consumes the token and keeps the previous value, whereas null string
			// fields are set to null.
			case 70:
				if(hasValue){
                    try{
                        this.legalReprezentativeId = jsonReader.nextInt();
                    }
                    catch (NumberFormatException e){
                        throw new JsonSyntaxException(e);
                    }
                }
				else{
					jsonReader.nextNull();
				}
				break;

			case 9:
                if(hasValue){
                    try{
                        this.idPersJuridica = jsonReader.nextInt();
                    }
                    catch (NumberFormatException e){
                        throw new JsonSyntaxException(e);
                    }
                }
				else{
					jsonReader.nextNull();
				}
				break;

			case 325:
                if(hasValue){
                    try{
                        this.idAgent = jsonReader.nextInt();
                    }
                    catch (NumberFormatException e){
                        throw new JsonSyntaxException(e);
                    }
                }
				else{
					jsonReader.nextNull();
				}
				break;

			case 77:
                if(hasValue){
                    try{
                        this.nrZileScadenta = jsonReader.nextInt();
                    }
                    catch (NumberFormatException e){
                        throw new JsonSyntaxException(e);
                    }
                }
				else{
					jsonReader.nextNull();
				}
				break;

			case 212:
				if(hasValue){
					// Gson's Double adapter returns a boxed value, which is unboxed into the
					// primitive field; a null token keeps the old amount.
					this.credit = gson.getAdapter(Double.class).read(jsonReader);
				}
				else{
					jsonReader.nextNull();
				}
				break;

			case 466:
				if(hasValue){
					this.garantie = gson.getAdapter(Double.class).read(jsonReader);
				}
				else{
					jsonReader.nextNull();
				}
				break;

			// Each string field takes the token as text: a boolean becomes "true" or "false", and
			// a number comes back from nextString as text, so 42 becomes "42".
			case 348:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.codFurnizor = jsonReader.nextString();
					}
					else {
						this.codFurnizor = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.codFurnizor = null;
					jsonReader.nextNull();
				}
				break;

			case 113:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.codClient = jsonReader.nextString();
					}
					else {
						this.codClient = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.codClient = null;
					jsonReader.nextNull();
				}
				break;

			case 365:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.analiticFurnizor = jsonReader.nextString();
					}
					else {
						this.analiticFurnizor = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.analiticFurnizor = null;
					jsonReader.nextNull();
				}
				break;

			case 108:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.analiticClient = jsonReader.nextString();
					}
					else {
						this.analiticClient = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.analiticClient = null;
					jsonReader.nextNull();
				}
				break;

			case 536:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.fullNameLowerCase = jsonReader.nextString();
					}
					else {
						this.fullNameLowerCase = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.fullNameLowerCase = null;
					jsonReader.nextNull();
				}
				break;

			case 156:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.codSyncPersJuridica = jsonReader.nextString();
					}
					else {
						this.codSyncPersJuridica = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.codSyncPersJuridica = null;
					jsonReader.nextNull();
				}
				break;
	
			// Sets companyName directly without refreshing fullNameLowerCase; that field comes
			// only from code 536, so the two can differ after reading.
			case 134:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.companyName = jsonReader.nextString();
					}
					else {
						this.companyName = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.companyName = null;
					jsonReader.nextNull();
				}
				break;

			case 279:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.cui= jsonReader.nextString();
					}
					else {
						this.cui= Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.cui= null;
					jsonReader.nextNull();
				}
				break;

			case 49:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.registrationNumber = jsonReader.nextString();
					}
					else {
						this.registrationNumber = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.registrationNumber = null;
					jsonReader.nextNull();
				}
				break;

			case 265:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.bank= jsonReader.nextString();
					}
					else {
						this.bank= Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.bank= null;
					jsonReader.nextNull();
				}
				break;

			case 293:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.bankIban = jsonReader.nextString();
					}
					else {
						this.bankIban = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.bankIban = null;
					jsonReader.nextNull();
				}
				break;

			case 513:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.alias = jsonReader.nextString();
					}
					else {
						this.alias = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.alias = null;
					jsonReader.nextNull();
				}
				break;

			case 137:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.punctDeLucru = jsonReader.nextString();
					}
					else {
						this.punctDeLucru = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.punctDeLucru = null;
					jsonReader.nextNull();
				}
				break;

			case 118:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.persoanaContact = jsonReader.nextString();
					}
					else {
						this.persoanaContact = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.persoanaContact = null;
					jsonReader.nextNull();
				}
				break;

			case 28:
				if(hasValue){
					if (valueToken != JsonToken.BOOLEAN) {
						this.observatii = jsonReader.nextString();
					}
					else {
						this.observatii = Boolean.toString(jsonReader.nextBoolean());
					}
				}
				else{
					this.observatii = null;
					jsonReader.nextNull();
				}
				break;

			default:
		
				// Any code not handled above goes to fromJsonFieldClient, which matches the
				// inherited pairs written by toJsonBodyClient.
				fromJsonFieldClient(gson, jsonReader, code);
		}
	}

}
