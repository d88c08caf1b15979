/*
 * Carries one page of product import results: three int counters, an optional createdAfter date
 * and a list of OnlineShopProductImportBean. It uses the same hand-written, code-keyed JSON scheme
 * as the bean. toJson always writes the three counters and omits a null date or list. fromJson
 * dispatches on codes read through CodeReader and skips unknown ones.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.BeanListTypeToken;
import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class OnlineShopProductImportPage implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	public int index;
	public int totalCount;
	public int totalIndex;
	Date createdAfter;
	List<OnlineShopProductImportBean> products;

	public List<OnlineShopProductImportBean> getProducts() {
		return products;
	}

	public void setProducts(List<OnlineShopProductImportBean> products) {
		this.products = products;
	}

	// Field names are written as numeric codes that the code writer maps to JSON names.
	public void toJson(Gson gson, JsonWriter writer, CodeWriter codeWriter) throws IOException {
		writer.beginObject();
		// Ints have no null state, so all three counters are always written, 0 included.
		codeWriter.writeCode(writer, 147);
		writer.value(Integer.valueOf(index));
		codeWriter.writeCode(writer, 34);
		writer.value(Integer.valueOf(totalCount));
		codeWriter.writeCode(writer, 432);
		writer.value(Integer.valueOf(totalIndex));
		if (createdAfter != null) {
			codeWriter.writeCode(writer, 315);
			// The date format depends on the adapter for Date held by the supplied Gson instance.
			GsonAdapters.adapterFor(gson, Date.class, createdAfter).write(writer, createdAfter);
		}
		if (products != null) {
			codeWriter.writeCode(writer, 172);
			GsonAdapters.adapterFor(gson, new BeanListTypeToken(), products).write(writer, products);
		}
		writer.endObject();
	}

	public void fromJson(Gson gson, JsonReader reader, CodeReader codeReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			int code = codeReader.readCode(reader);
			boolean notnull = reader.peek() != JsonToken.NULL;
			switch (code) {
				case 34:
					if (notnull) {
						try {
							// nextInt also accepts a quoted number such as "12". A value like 1.5,
							// or one beyond int range, throws NumberFormatException, which is
							// rethrown as JsonSyntaxException so it surfaces as a Gson parse
							// error.
							totalCount = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						// A null counter keeps its current value, which is 0 on a new page,
						// whereas null list and date fields are reset to null.
						reader.nextNull();
					}
					break;
				case 147:
					if (notnull) {
						try {
							index = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						reader.nextNull();
					}
					break;
				case 172:
					if (notnull) {
						products = gson.getAdapter(new BeanListTypeToken()).read(reader);
					} else {
						products = null;
						reader.nextNull();
					}
					break;
				case 315:
					if (notnull) {
						createdAfter = gson.getAdapter(Date.class).read(reader);
					} else {
						createdAfter = null;
						reader.nextNull();
					}
					break;
				case 432:
					if (notnull) {
						try {
							totalIndex = reader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						reader.nextNull();
					}
					break;
				default:
					// Unrecognised codes are skipped together with their whole value.
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
	}
}
