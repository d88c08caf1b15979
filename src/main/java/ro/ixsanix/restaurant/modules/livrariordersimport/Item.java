/*
 * Holds one line of an order (name, product code, quantity, price and original price,
 * instructions, the owning order id and two optional integer ids) and converts it to and from a
 * compact JSON object. toJson writes each field under a numeric key obtained through
 * FieldIdWriter. fromJson reads keys through FieldIdReader and switches on the same numbers, so
 * each key must stay paired with one field in both methods for written output to read back. Order
 * holds a list of these objects in its items field.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class Item
        implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Primitive, so it is 0 until set, is always written by toJson, and is left unchanged when the
     * input holds null for its key.
     */
    private double quantity;
    /**
     * Null means absent: toJson omits the key, and a JSON null in the input sets it back to null.
     */
    private Double price;
    private String instructions;
    /**
     * Primitive like quantity: it is always written, can never become null, and keeps its value
     * when the input holds null for key 287.
     */
    private int order_id;
    private String name;
    private String product_code;
    private Integer id;
    private Double original_price;
    /**
     * The only volatile field: a write from one thread becomes visible to reads in other threads
     * without locking, which the other fields here do not get.
     */
    private volatile Integer idPlatou;

    public String getInstructions() {
        return this.instructions;
    }

    /**
     * Leaves every field at its default, so fromJson can fill a new instance key by key.
     */
    public Item() {
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getProduct_code() {
        return this.product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getIdPlatou() {
        return this.idPlatou;
    }

    public void setIdPlatou(Integer idPlatou) {
        this.idPlatou = idPlatou;
    }

    public Double getOriginal_price() {
        return this.original_price;
    }

    public void setOriginal_price(Double original_price) {
        this.original_price = original_price;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // Field names are written as numeric ids resolved by the FieldIdWriter; null fields are skipped.
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        // Keys are written in a fixed order here, but fromJson does not depend on that order
        // because it dispatches on each key as it arrives.
        jsonWriter.beginObject();
        if (this.id != null) {
            // Key 140 is also the number Order uses for its own id, so the numbering is shared
            // across classes. An Item with id 42 writes key 140 followed by 42, and an Item with
            // no id writes neither.
            fieldIdWriter.writeFieldId(jsonWriter, 140);
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(jsonWriter, this.id);
        }
        // There is no null check because an int always has a value, so an Item whose order_id was
        // never set still writes 0.
        fieldIdWriter.writeFieldId(jsonWriter, 287);
        jsonWriter.value(this.order_id);
        if (this.idPlatou != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 233);
            GsonAdapters.adapterFor(gson, Integer.class, this.idPlatou).write(jsonWriter, this.idPlatou);
        }
        if (this.name != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 349);
            jsonWriter.value(this.name);
        }
        if (this.instructions != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 60);
            jsonWriter.value(this.instructions);
        }
        if (this.product_code != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 427);
            jsonWriter.value(this.product_code);
        }
        fieldIdWriter.writeFieldId(jsonWriter, 517);
        // quantity goes through the adapter for primitive double with a boxed value, and like
        // order_id it is written even when it is 0.
        GsonAdapters.adapterFor(gson, Double.TYPE, this.quantity).write(jsonWriter, this.quantity);
        if (this.price != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 393);
            GsonAdapters.adapterFor(gson, Double.class, this.price).write(jsonWriter, this.price);
        }
        if (this.original_price != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 465);
            GsonAdapters.adapterFor(gson, Double.class, this.original_price).write(jsonWriter, this.original_price);
        }
        jsonWriter.endObject();
    }

    // Reads fields keyed by the numeric ids the FieldIdReader resolves; unknown ids are skipped.
    public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        // Keys missing from the input leave their fields as they were, so reading into a used
        // instance merges the input into its existing values rather than resetting them.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The key is resolved first so that the following peek describes the value belonging
            // to this key.
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 60: {
                    if (notNull) {
                        String string;
                        // A boolean token is accepted for a string field and stored as its text,
                        // so true becomes "true"; Gson's nextString also returns a number token as
                        // text, so 12 becomes "12".
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.instructions = string;
                        // break leaves only the switch, and the while loop then reads the next
                        // key.
                        break;
                    }
                    this.instructions = null;
                    // The null token must still be consumed, or the next readFieldId would meet a
                    // value where it expects a name.
                    jsonReader.nextNull();
                    break;
                }
                case 140: {
                    if (notNull) {
                        this.id = gson.getAdapter(Integer.class).read(jsonReader);
                        break;
                    }
                    this.id = null;
                    jsonReader.nextNull();
                    break;
                }
                case 233: {
                    if (notNull) {
                        this.idPlatou = gson.getAdapter(Integer.class).read(jsonReader);
                        break;
                    }
                    this.idPlatou = null;
                    jsonReader.nextNull();
                    break;
                }
                case 287: {
                    if (notNull) {
                        try {
                            // nextInt also accepts a quoted number such as "12", but rejects 1.5
                            // or values outside int range with NumberFormatException. That
                            // exception is rewrapped so callers see the same JsonSyntaxException
                            // as for other malformed input.
                            this.order_id = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException numberFormatException) {
                            throw new JsonSyntaxException(numberFormatException);
                        }
                    }
                    // A null order_id is consumed but not stored, so the previous int, 0 on a new
                    // Item, remains.
                    jsonReader.nextNull();
                    break;
                }
                case 349: {
                    if (notNull) {
                        String string;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.name = string;
                        break;
                    }
                    this.name = null;
                    jsonReader.nextNull();
                    break;
                }
                case 393: {
                    if (notNull) {
                        this.price = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    this.price = null;
                    jsonReader.nextNull();
                    break;
                }
                case 427: {
                    if (notNull) {
                        String string;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.product_code = string;
                        break;
                    }
                    this.product_code = null;
                    jsonReader.nextNull();
                    break;
                }
                case 465: {
                    if (notNull) {
                        this.original_price = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    this.original_price = null;
                    jsonReader.nextNull();
                    break;
                }
                case 517: {
                    if (notNull) {
                        // The Double adapter's result is unboxed into the primitive field; the
                        // notNull guard means a null token takes the other path instead.
                        this.quantity = gson.getAdapter(Double.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                }
                default: {
                    // Keys the switch does not list are skipped whole, including any nested object
                    // or array, so extra fields in the input do not stop parsing.
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // endObject needs every value inside the object to have been consumed, which is why each
        // branch reads, nulls or skips exactly one value.
        jsonReader.endObject();
    }
}
