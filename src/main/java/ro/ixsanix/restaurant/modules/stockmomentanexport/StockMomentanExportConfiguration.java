/*
 * Holds the stock export settings read by the module's scheduler: upload URL, request properties,
 * chunk size, decimals, date format, start delay and interval. It also carries a hand-written JSON
 * mapping that tags each field with a numeric code. toJson writes code then value through
 * CodeWriter. fromJson reads codes through CodeReader and dispatches on them, so both methods must
 * pair each field with the same code. Fields absent from the input keep their initial values.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.CodeReader;
import unnamed.CodeWriter;
import unnamed.GsonAdapters;
import unnamed.StringMapTypeToken;

public class StockMomentanExportConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private String stockMomentanUploadURL;
    private Map<String, String> requestProperties;
    /**
     * Has no initializer, so it stays 0 unless the JSON or the setter supplies a value.
     */
    private int stockMomentanChunkSize;
    /**
     * Stays 3 when the input omits it or gives null, because fromJson leaves int fields untouched
     * on null.
     */
    private int stockMomentanDecimals = 3;
    private String stockMomentanDateFormat;
    /**
     * 5 * 1000 = 5000 ms, stored as int and widened to long when passed to Timer.schedule.
     */
    private int delayedStartMillis = 5 * 1000;
    /**
     * 90 * 1000 = 90000 ms, computed in int and widened; Module uses it as the timer period.
     */
    private long millisBetweenRequests = 90 * 1000;

    public String getStockMomentanUploadURL() {
        return this.stockMomentanUploadURL;
    }

    public void setStockMomentanUploadURL(String stockMomentanUploadURL) {
        this.stockMomentanUploadURL = stockMomentanUploadURL;
    }


    public int getStockMomentanChunkSize() {
        return this.stockMomentanChunkSize;
    }

    public void setStockMomentanChunkSize(int stockMomentanChunkSize) {
        this.stockMomentanChunkSize = stockMomentanChunkSize;
    }

    public int getStockMomentanDecimals() {
        return this.stockMomentanDecimals;
    }

    public void setStockMomentanDecimals(int stockMomentanDecimals) {
        this.stockMomentanDecimals = stockMomentanDecimals;
    }

    public String getStockMomentanDateFormat() {
        return this.stockMomentanDateFormat;
    }

    public void setStockMomentanDateFormat(String stockMomentanDateFormat) {
        this.stockMomentanDateFormat = stockMomentanDateFormat;
    }

    public Map<String, String> getRequestProperties() {
        return this.requestProperties;
    }
    
    public void setRequestProperties(Map<String, String> requestProperties) {
		this.requestProperties = requestProperties;
	}
    
    public int getDelayedStartMillis() {
        return this.delayedStartMillis;
    }

    public void setDelayedStartMillis(int delayedStartMillis) {
        this.delayedStartMillis = delayedStartMillis;
    }

    public long getMillisBetweenRequests() {
        return this.millisBetweenRequests;
    }

    public void setMillisBetweenRequests(long millisBetweenRequests) {
        this.millisBetweenRequests = millisBetweenRequests;
    }

    /**
     * Members go out in a fixed order, but fromJson accepts any order since it switches on each
     * code.
     */
    public void toJson(final Gson gson, final JsonWriter writer, final CodeWriter codeWriter) throws IOException {
        writer.beginObject();
        // null values are passed on to the writer, which decides whether to emit them
        codeWriter.writeCode(writer, 454);
        writer.value(this.stockMomentanUploadURL);
        codeWriter.writeCode(writer, 132);
        GsonAdapters.adapterFor(gson, new StringMapTypeToken(), requestProperties).write(writer, requestProperties);
        codeWriter.writeCode(writer, 520);
        writer.value(Integer.valueOf(this.stockMomentanChunkSize));
        codeWriter.writeCode(writer, 129);
        writer.value(Integer.valueOf(this.stockMomentanDecimals));
        codeWriter.writeCode(writer, 473);
        writer.value(this.stockMomentanDateFormat);
        codeWriter.writeCode(writer, 190);
        writer.value(Integer.valueOf(this.delayedStartMillis));
        codeWriter.writeCode(writer, 252);
        GsonAdapters.adapterFor(gson, long.class, this.millisBetweenRequests).write(writer, this.millisBetweenRequests);
        writer.endObject();
    }

    public void fromJson(final Gson gson, final JsonReader reader, final CodeReader codeReader) throws IOException {
        reader.beginObject();
        // Each pass reads one code, peeks for JSON null, and every branch must consume exactly one
        // value, or the next readCode would start in the middle of a value.
        while (reader.hasNext()) {
            final int code = codeReader.readCode(reader);
            final StockMomentanExportConfiguration instance = this;
            final boolean isNull = reader.peek() == JsonToken.NULL;
            switch (code) {
                case 129: {
                    if (!isNull) {
                        try {
                            // nextInt also accepts a quoted numeric string; a value such as 2.5 or
                            // "abc" raises NumberFormatException, which is rethrown as
                            // JsonSyntaxException so callers see a Gson parse error.
                            instance.stockMomentanDecimals = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        break;
                    }
                    // Null consumes the token but keeps the current value, so for example decimals
                    // stays 3 rather than becoming 0.
                    reader.nextNull();
                    break;
                }
                case 132: {
                    if (!isNull) {
                        instance.requestProperties = gson.getAdapter(new StringMapTypeToken()).read(reader);
                        break;
                    }
                    // Unlike the int fields, the map and string fields are explicitly reset to
                    // null on a JSON null.
                    instance.requestProperties = null;
                    reader.nextNull();
                    break;
                }
                case 190: {
                    if (!isNull) {
                        try {
                            instance.delayedStartMillis = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        break;
                    }
                    reader.nextNull();
                    break;
                }
                case 252: {
                    if (!isNull) {
                        // Read through Gson's Long adapter and unboxed; null is handled before
                        // this, so unboxing never meets it.
                        instance.millisBetweenRequests = gson.getAdapter(Long.class).read(reader);
                        break;
                    }
                    reader.nextNull();
                    break;
                }
                case 454: {
                    if (!isNull) {
                        // A boolean is stored as its text, so true becomes "true"; other tokens go
                        // through nextString, which also takes numbers (42 gives "42").
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            instance.stockMomentanUploadURL = reader.nextString();
                        } else {
                            instance.stockMomentanUploadURL = Boolean.toString(reader.nextBoolean());
                        }
                        break;
                    }
                    instance.stockMomentanUploadURL = null;
                    reader.nextNull();
                    break;
                }
                case 473: {
                    if (!isNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            instance.stockMomentanDateFormat = reader.nextString();
                        } else {
                            instance.stockMomentanDateFormat = Boolean.toString(reader.nextBoolean());
                        }
                        break;
                    }
                    instance.stockMomentanDateFormat = null;
                    reader.nextNull();
                    break;
                }
                case 520: {
                    if (!isNull) {
                        try {
                            instance.stockMomentanChunkSize = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        break;
                    }
                    reader.nextNull();
                    break;
                }
                default: {
                    // Members with codes not listed above are skipped whole, including nested
                    // objects or arrays.
                    reader.skipValue();
                    break;
                }
            }

        }
        reader.endObject();
    }
}
