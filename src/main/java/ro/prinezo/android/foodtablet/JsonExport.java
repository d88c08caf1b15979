/*
 * Holds a list of JsonExportBean entries and three Date values, and streams them to and from one
 * JSON object by hand through Gson's JsonWriter and JsonReader. Each property is keyed by an
 * integer id, which toJson writes through a FieldIdWriter and fromJson reads back through a
 * FieldIdReader, so an id must be the same in both methods for its value to round-trip. toJson
 * writes the fields in declaration order, while fromJson accepts them in any order.
 */
package ro.prinezo.android.foodtablet;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.JsonExportBeanListToken;

public class JsonExport implements Serializable ,ProguardKeepMethods,ProguardKeepNames{
    private Date dataExport;
	
    private Date firstOrder;
    
    private Date lastOrder;
    
    private List<JsonExportBean> orders;
    

	public Date getDataExport() {
		return dataExport;
	}
	public void setDataExport(Date dataExport) {
		this.dataExport = dataExport;
	}
	public Date getFirstOrder() {
		return firstOrder;
	}
	public void setFirstOrder(Date firstOrder) {
		this.firstOrder = firstOrder;
	}
	public Date getLastOrder() {
		return lastOrder;
	}
	public void setLastOrder(Date lastOrder) {
		this.lastOrder = lastOrder;
	}
	public List<JsonExportBean> getOrders() {
		return orders;
	}
	public void setOrders(List<JsonExportBean> orders) {
		this.orders = orders;
	}
	
	/**
	 * Writes one JSON object. The Date values and the orders list each go through an adapter that
	 * GsonAdapters picks from the declared type and the current value.
	 */
	@SuppressWarnings("unchecked")
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
		out.beginObject();
		// a field never holds this object, so every guard below holds and null values are written too
		if ((Object) this != dataExport) {
			fieldIdWriter.writeId(out, 474);
			GsonAdapters.getTypeAdapter(gson, Date.class, dataExport).write(out, dataExport);
		}
		if ((Object) this != firstOrder) {
			fieldIdWriter.writeId(out, 528);
			GsonAdapters.getTypeAdapter(gson, Date.class, firstOrder).write(out, firstOrder);
		}
		if ((Object) this != lastOrder) {
			fieldIdWriter.writeId(out, 166);
			GsonAdapters.getTypeAdapter(gson, Date.class, lastOrder).write(out, lastOrder);
		}
		if ((Object) this != orders) {
			fieldIdWriter.writeId(out, 157);
			GsonAdapters.getTypeAdapter(gson, new JsonExportBeanListToken(), orders).write(out, orders);
		}
		out.endObject();
	}
	

	/**
	 * Fills this instance from one JSON object; the reader must stand at the object's start and is
	 * left just past its end. Fields absent from the input keep their current values, an explicit
	 * null clears a field, and the value of an unlisted id is skipped whole.
	 */
	@SuppressWarnings("unchecked")
	public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			final int fieldId = fieldIdReader.readId(in);
			// Peeked before the switch so that a null token is consumed with nextNull instead of
			// being handed to an adapter.
			final boolean notNull = in.peek() != JsonToken.NULL;
			switch (fieldId) {
			case 474:
				if (notNull) {
					this.dataExport = gson.getAdapter(Date.class).read(in);
				} else {
					this.dataExport = null;
					in.nextNull();
				}
				break;
			case 528:
				if (notNull) {
					this.firstOrder = gson.getAdapter(Date.class).read(in);
				} else {
					this.firstOrder = null;
					in.nextNull();
				}
				break;
			case 166:
				if (notNull) {
					this.lastOrder = gson.getAdapter(Date.class).read(in);
				} else {
					this.lastOrder = null;
					in.nextNull();
				}
				break;
			case 157:
				if (notNull) {
					this.orders = gson.getAdapter(new JsonExportBeanListToken()).read(in);
				} else {
					this.orders = null;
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
