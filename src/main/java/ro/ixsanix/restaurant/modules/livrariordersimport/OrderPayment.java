/*
 * Holds one payment, a type string and an amount, and converts it to and from a JSON object keyed
 * by numeric name codes through CodeWriter and CodeReader. toJson writes the type under code 297
 * and the amount under code 515. fromJson loops over the object's names in any order and sets the
 * matching field of this instance. The codes in the two methods must stay in step for a written
 * payment to read back.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

public class OrderPayment implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * The fields are package-private, so classes in this package can set them without going
     * through the setters.
     */
    String paymentType;
    double value;
    //----------------------------------------------------------------------------------------------
    public String getPaymentType() {
        return paymentType;
    }
    //----------------------------------------------------------------------------------------------
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
    //----------------------------------------------------------------------------------------------
    public double getValue() {
        return value;
    }
    //----------------------------------------------------------------------------------------------
    public void setValue(double value) {
        this.value = value;
    }

    //----------------------------------------------------------------------------------------------
    // fields are written under numeric name codes
    public void toJson(com.google.gson.Gson gson, com.google.gson.stream.JsonWriter writer,
                       CodeWriter fieldsWriter)
            throws java.io.IOException {
        writer.beginObject();
        com.google.gson.stream.JsonWriter w = writer;
        com.google.gson.Gson g = gson;
        OrderPayment p0 = this;
        if ((Object) p0 != p0.paymentType) {
            fieldsWriter.writeFieldName(writer, 297);
            writer.value(p0.paymentType);
        }
        // The amount is written on every call: it is boxed to Double and passed to the adapter
        // GsonAdapters picks for double.class, so 0.0 is written as well.
        fieldsWriter.writeFieldName(writer, 515);
        Double f0 = p0.value;
        GsonAdapters.adapterForClass(g, double.class, f0).write(w, f0);
        writer.endObject();
    }

    //----------------------------------------------------------------------------------------------
    // fields are read by their numeric name codes; unknown codes are skipped
    public void fromJson(com.google.gson.Gson gson, com.google.gson.stream.JsonReader reader,
                         CodeReader fieldsReader)
            throws java.io.IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int code = fieldsReader.readFieldCode(reader);
            com.google.gson.stream.JsonReader r = reader;
            com.google.gson.Gson g = gson;
            OrderPayment p0 = this;
            com.google.gson.stream.JsonToken peek = reader.peek();
            boolean notNull = (peek != com.google.gson.stream.JsonToken.NULL);
            switch (code) {
                case 297: {
                    if (notNull) {
                        // A boolean token is accepted and stored as text, so true becomes the
                        // string "true"; other tokens go to nextString, which in Gson also accepts
                        // a number and returns its text.
                        if (reader.peek() != com.google.gson.stream.JsonToken.BOOLEAN) {
                            p0.paymentType = reader.nextString();
                        } else {
                            p0.paymentType = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        // A null type clears the field.
                        p0.paymentType = null;
                        reader.nextNull();
                    }
                    break;
                }
                case 515: {
                    if (notNull) {
                        // The amount is read through Gson's Double adapter and unboxed into the
                        // primitive field; because the token was checked as non-null, the adapter
                        // yields a value here.
                        p0.value = g.getAdapter(Double.class).read(r);
                    } else {
                        // A null amount is consumed and keeps the current value, which is 0.0 for
                        // a new instance.
                        reader.nextNull();
                    }
                    break;
                }
                default: {
                    // The value of an unknown code is skipped, nested or not, which keeps the loop
                    // on the next name.
                    reader.skipValue();
                    break;
                }
            } // switch
        } // while
        reader.endObject();
    }
}
