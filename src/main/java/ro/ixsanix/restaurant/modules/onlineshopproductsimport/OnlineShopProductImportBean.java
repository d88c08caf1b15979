/*
 * Holds one imported product and converts it to and from JSON by hand through Gson's streaming
 * API. toJson writes each field under a numeric code through CodeWriter, leaving out null
 * references but always writing the price and updateReference. fromJson reads codes through
 * CodeReader and dispatches on them, so both methods must use the same code for a field. Unknown
 * codes are skipped; the list, type indication and number fields go through Gson adapters, while
 * strings are read directly.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.StringListToken;
import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class OnlineShopProductImportBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	List<String> codes;
	String title;
	String parentCategory;
	String grandparentCategory;
	String codSync;
	ProductTypeIndication typeIndication;
	double pretVzCuTva;
	/**
	 * Defaults to -1 and keeps that value when the JSON lacks code 21 or holds null there.
	 */
	long updateReference = -1L;

	public List<String> getCodes() {
		return codes;
	}

	public void setCodes(List<String> codes) {
		this.codes = codes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getParentCategory() {
		return parentCategory;
	}

	public void setParentCategory(String parentCategory) {
		this.parentCategory = parentCategory;
	}

	public String getGrandparentCategory() {
		return grandparentCategory;
	}

	public void setGrandparentCategory(String grandparentCategory) {
		this.grandparentCategory = grandparentCategory;
	}

	public ProductTypeIndication getTypeIndication() {
		return typeIndication;
	}

	public void setTypeIndication(ProductTypeIndication typeIndication) {
		this.typeIndication = typeIndication;
	}

	public double getPretVzCuTva() {
		return pretVzCuTva;
	}

	public void setPretVzCuTva(double pretVzCuTva) {
		this.pretVzCuTva = pretVzCuTva;
	}

	/**
	 * Leaves out codSync and updateReference.
	 */
	@Override
	public String toString() {
		return "OnlineShopProductImportBean{" +
				"codes=" + codes +
				", title='" + title + '\'' +
				", parentCategory='" + parentCategory + '\'' +
				", grandparentCategory='" + grandparentCategory + '\'' +
				", typeIndication=" + typeIndication +
				", pretVzCuTva=" + pretVzCuTva +
				'}';
	}

	public long getUpdateReference() {
		return updateReference;
	}

	public void setUpdateReference(long updateReference) {
		this.updateReference = updateReference;
	}


	public String getCodSync() {
		return codSync;
	}


	public void setCodSync(String codSync) {
		this.codSync = codSync;
	}

	// Field names are written as numeric codes that the code writer maps to JSON names.
	public void toJson(Gson gson, JsonWriter writer, CodeWriter codeWriter) throws IOException {
		// Null reference fields are omitted entirely rather than written as JSON null, so reading
		// the result back leaves them null.
		writer.beginObject();
		if (codes != null) {
			codeWriter.writeCode(writer, 203);
			GsonAdapters.adapterFor(gson, new StringListToken(), codes).write(writer, codes);
		}
		if (title != null) {
			codeWriter.writeCode(writer, 103);
			writer.value(title);
		}
		if (parentCategory != null) {
			codeWriter.writeCode(writer, 350);
			writer.value(parentCategory);
		}
		if (grandparentCategory != null) {
			codeWriter.writeCode(writer, 442);
			writer.value(grandparentCategory);
		}
		if (codSync != null) {
			codeWriter.writeCode(writer, 15);
			writer.value(codSync);
		}
		if (typeIndication != null) {
			codeWriter.writeCode(writer, 491);
			GsonAdapters.adapterFor(gson, ProductTypeIndication.class, typeIndication).write(writer, typeIndication);
		}
		// Primitives have no null state, so the price is written even when it is 0.0.
		codeWriter.writeCode(writer, 415);
		Double price = Double.valueOf(pretVzCuTva);
		GsonAdapters.adapterFor(gson, double.class, price).write(writer, price);
		codeWriter.writeCode(writer, 21);
		Long reference = Long.valueOf(updateReference);
		GsonAdapters.adapterFor(gson, long.class, reference).write(writer, reference);
		writer.endObject();
	}

	public void fromJson(Gson gson, JsonReader reader, CodeReader codeReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			int code = codeReader.readCode(reader);
			// Peeking leaves the value unconsumed, so every branch below must consume exactly one
			// value, or the loop loses its place in the object.
			boolean notnull = reader.peek() != JsonToken.NULL;
			switch (code) {
				case 15:
					if (notnull) {
						// String fields also accept a boolean token and store its text, so true
						// becomes "true". nextString likewise turns a number such as 42 into "42",
						// while an object or array throws IllegalStateException.
						if (reader.peek() == JsonToken.BOOLEAN) {
							codSync = Boolean.toString(reader.nextBoolean());
						} else {
							codSync = reader.nextString();
						}
					} else {
						// An explicit null clears the field, and nextNull still has to consume the
						// token.
						codSync = null;
						reader.nextNull();
					}
					break;
				case 21:
					if (notnull) {
						// The result of Gson's Long adapter is unboxed into the primitive field.
						updateReference = gson.getAdapter(Long.class).read(reader);
					} else {
						// Null leaves the primitive untouched, so the -1 default or an earlier
						// value survives, unlike the string fields, which are reset to null.
						reader.nextNull();
					}
					break;
				case 103:
					if (notnull) {
						if (reader.peek() == JsonToken.BOOLEAN) {
							title = Boolean.toString(reader.nextBoolean());
						} else {
							title = reader.nextString();
						}
					} else {
						title = null;
						reader.nextNull();
					}
					break;
				case 203:
					if (notnull) {
						codes = gson.getAdapter(new StringListToken()).read(reader);
					} else {
						codes = null;
						reader.nextNull();
					}
					break;
				case 350:
					if (notnull) {
						if (reader.peek() == JsonToken.BOOLEAN) {
							parentCategory = Boolean.toString(reader.nextBoolean());
						} else {
							parentCategory = reader.nextString();
						}
					} else {
						parentCategory = null;
						reader.nextNull();
					}
					break;
				case 415:
					if (notnull) {
						// As with updateReference, a null price keeps the current value, which is
						// 0.0 on a new bean.
						pretVzCuTva = gson.getAdapter(Double.class).read(reader).doubleValue();
					} else {
						reader.nextNull();
					}
					break;
				case 442:
					if (notnull) {
						if (reader.peek() == JsonToken.BOOLEAN) {
							grandparentCategory = Boolean.toString(reader.nextBoolean());
						} else {
							grandparentCategory = reader.nextString();
						}
					} else {
						grandparentCategory = null;
						reader.nextNull();
					}
					break;
				case 491:
					if (notnull) {
						typeIndication = gson.getAdapter(ProductTypeIndication.class)
								.read(reader);
					} else {
						typeIndication = null;
						reader.nextNull();
					}
					break;
				default:
					// Unknown codes are skipped whole, nested objects or arrays included, so extra
					// fields do not break reading.
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
	}
}
