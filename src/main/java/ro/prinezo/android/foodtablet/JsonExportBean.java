/*
 * Pairs an Orders value with a list of Sales, two String fields and a String-to-Double HashMap,
 * and streams them as one JSON object; JsonExport holds a list of these. toJson writes the five
 * fields in a fixed order, each behind an integer id from the FieldIdWriter. fromJson reads them
 * back in any order through the FieldIdReader and matches on the same ids, so changing an id on
 * one side only means that field is skipped on reading.
 */
package ro.prinezo.android.foodtablet;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.SalesListToken;
import unnamed.StringDoubleMapToken;

public class JsonExportBean implements Serializable,ProguardKeepMethods,ProguardKeepNames {
	
	private Orders order;
	
	private List<Sales> sales;
	
    private String codLocatie;

    private String uniqueOrderIdentifier;
	
	private HashMap<String, Double> plati;
	
	public String getUniqueOrderIdentifier() {
		return uniqueOrderIdentifier;
	}

	public void setUniqueOrderIdentifier(String uniqueOrderIdentifier) {
		this.uniqueOrderIdentifier = uniqueOrderIdentifier;
	}

	public String getCodLocatie() {
		return codLocatie;
	}

	public void setCodLocatie(String codLocatie) {
		this.codLocatie = codLocatie;
	}

	public Orders getOrder() {
		return order;
	}

	public void setOrder(Orders order) {
		this.order = order;
	}

	public HashMap<String, Double> getPlati() {
		return plati;
	}

	public void setPlati(HashMap<String, Double> plati) {
		this.plati = plati;
	}

	public List<Sales> getSales() {
		return sales;
	}

	public void setSales(List<Sales> sales) {
		this.sales = sales;
	}

	/**
	 * Strings go straight to out.value, which writes a JSON null for a null String. The other
	 * fields go through adapters that GsonAdapters picks.
	 */
	@SuppressWarnings("unchecked")
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
		out.beginObject();
		// a field never holds this object, so every guard below holds and null values are written too
		if ((Object) this != order) {
			fieldIdWriter.writeId(out, 143);
			GsonAdapters.getTypeAdapter(gson, Orders.class, order).write(out, order);
		}
		if ((Object) this != sales) {
			fieldIdWriter.writeId(out, 471);
			GsonAdapters.getTypeAdapter(gson, new SalesListToken(), sales).write(out, sales);
		}
		if ((Object) this != codLocatie) {
			fieldIdWriter.writeId(out, 302);
			out.value(codLocatie);
		}
		if ((Object) this != uniqueOrderIdentifier) {
			fieldIdWriter.writeId(out, 306);
			out.value(uniqueOrderIdentifier);
		}
		if ((Object) this != plati) {
			fieldIdWriter.writeId(out, 167);
			GsonAdapters.getTypeAdapter(gson, new StringDoubleMapToken(), plati).write(out, plati);
		}
		out.endObject();
	}

	/**
	 * Reads one JSON object into this bean and overwrites only the fields whose ids appear. A null
	 * token clears its field, and unknown ids are skipped. Each id selects exactly one case, so
	 * the input order of the fields does not matter.
	 */
	@SuppressWarnings("unchecked")
	public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			final int fieldId = fieldIdReader.readId(in);
			final boolean notNull = in.peek() != JsonToken.NULL;
			switch (fieldId) {
			case 143:
				if (notNull) {
					this.order = gson.getAdapter(Orders.class).read(in);
				} else {
					this.order = null;
					in.nextNull();
				}
				break;
			case 471:
				if (notNull) {
					this.sales = gson.getAdapter(new SalesListToken()).read(in);
				} else {
					this.sales = null;
					in.nextNull();
				}
				break;
			case 302:
				if (notNull) {

					if (in.peek() != JsonToken.BOOLEAN) {
						// nextString also accepts a number token and returns its text, so 42 in
						// the input is stored as "42".
						this.codLocatie = in.nextString();
					}
					// a boolean is accepted where a String is expected
					else {
						this.codLocatie = Boolean.toString(in.nextBoolean());
					}
				} else {
					this.codLocatie = null;
					in.nextNull();
				}
				break;
			case 167:
				if (notNull) {
					// StringDoubleMapToken is the type token of a HashMap, so Gson builds a
					// HashMap here.
					this.plati = gson.getAdapter(new StringDoubleMapToken()).read(in);
				} else {
					this.plati = null;
					in.nextNull();
				}
				break;
			case 306:
				if (notNull) {

					if (in.peek() != JsonToken.BOOLEAN) {
						this.uniqueOrderIdentifier  = in.nextString();
					}
					// a boolean is accepted where a String is expected
					else {
						this.uniqueOrderIdentifier = Boolean.toString(in.nextBoolean());
					}
				} else {
					this.uniqueOrderIdentifier = null;
					in.nextNull();
				}
				break;
			default:
				// Skipping the whole value, including any nested objects or arrays, keeps the
				// reader aligned on the next id.
				in.skipValue();
			}
		}
		in.endObject();
	}
}
