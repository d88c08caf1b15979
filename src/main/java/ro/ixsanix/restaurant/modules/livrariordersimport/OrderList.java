/*
 * Holds an order count and a list of Order objects, and converts them to and from JSON objects
 * whose keys are numeric name codes handled by CodeWriter and CodeReader. toJson writes the count
 * under code 90 and the list under code 157, using a Gson adapter chosen from OrderListTypeToken.
 * fromJson reads codes in any order until the object ends and fills the same two fields of this
 * instance. Both methods must use the same codes, because a value written under one code is read
 * back only by the case with that code.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.OrderListTypeToken;
import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class OrderList implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Number of orders as carried in the JSON; nothing here keeps it equal to the size of orders,
     * since each setter changes only its own field.
     */
    private int count;
    private List<Order> orders;

    //----------------------------------------------------------------------------------------------
    public List<Order> getOrders() {
        return orders;
    }

    //----------------------------------------------------------------------------------------------
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    //----------------------------------------------------------------------------------------------
    public int getCount() {
        return count;
    }

    //----------------------------------------------------------------------------------------------
    public void setCount(int count) {
        this.count = count;
    }

    //----------------------------------------------------------------------------------------------
    // fields are written under numeric name codes
    public void toJson(com.google.gson.Gson gson, com.google.gson.stream.JsonWriter writer,
                       CodeWriter fieldsWriter)
            throws java.io.IOException {
        writer.beginObject();
        com.google.gson.stream.JsonWriter w = writer;
        com.google.gson.Gson g = gson;
        OrderList p0 = this;
        // The count is written on every call, so the output always carries code 90, even when the
        // count is 0.
        fieldsWriter.writeFieldName(writer, 90);
        writer.value(Integer.valueOf(p0.count));
        if (p0 != p0.orders) {
            fieldsWriter.writeFieldName(writer, 157);
            java.util.List f0 = p0.orders;
            GsonAdapters.adapterForType(g, new OrderListTypeToken(), f0).write(w, f0);
        }
        writer.endObject();
    }

    //----------------------------------------------------------------------------------------------
    // fields are read by their numeric name codes; unknown codes are skipped
    public void fromJson(com.google.gson.Gson gson, com.google.gson.stream.JsonReader reader,
                         CodeReader fieldsReader)
            throws java.io.IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The name is turned into a code first, so the peek below sees the value token that
            // belongs to that name.
            int code = fieldsReader.readFieldCode(reader);
            com.google.gson.stream.JsonReader r = reader;
            com.google.gson.Gson g = gson;
            OrderList p0 = this;

            com.google.gson.stream.JsonToken peek = reader.peek();
            boolean notNull = (peek != com.google.gson.stream.JsonToken.NULL);
            switch (code) {
                case 90: {
                    if (notNull) {
                        try {
                            // nextInt throws NumberFormatException for a value that does not fit
                            // an int, such as 1.5; it is rethrown as JsonSyntaxException so
                            // callers get a Gson parse error.
                            p0.count = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new com.google.gson.JsonSyntaxException(e);
                        }
                    } else {
                        // A JSON null for the count is consumed but leaves count unchanged, which
                        // is 0 for a new instance.
                        reader.nextNull();
                    }
                    break;
                }
                case 157: {
                    if (notNull) {
                        p0.orders = g.getAdapter(new OrderListTypeToken()).read(r);
                    } else {
                        // Unlike the count, a null list overwrites the field.
                        p0.orders = null;
                        reader.nextNull();
                    }
                    break;
                }
                default: {
                    // An unknown code has its whole value skipped, nested arrays and objects
                    // included, so the loop stays aligned on the next name.
                    reader.skipValue();
                    break;
                }
            } // switch
        } // while
        reader.endObject();
    }
}
