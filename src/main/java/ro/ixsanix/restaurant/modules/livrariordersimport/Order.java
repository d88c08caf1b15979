/*
 * Holds one order: client contact fields, payment and delivery details kept as strings, the list
 * of Item objects, payments, associated invoices and fiscal receipt infos, plus a discount and a
 * protocol flag. It converts the order to and from a compact JSON object. toJson writes each field
 * under a numeric key through FieldIdWriter and hands the lists to Gson adapters chosen by their
 * list type tokens. fromJson switches on keys read through FieldIdReader, and every key toJson
 * writes has a matching case there. Four transient fields are neither written nor read by these
 * methods nor kept by Java serialization, so they carry only in-memory state set through their
 * setters.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FacturaByOrderListToken;
import unnamed.FiscalReceiptInfoListToken;
import unnamed.ItemListToken;
import unnamed.OrderPaymentListToken;
import unnamed.TipPlataRequest;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class Order implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String deliveryInterval;
    /**
     * Transient and not part of toJson or fromJson, so it is lost on both Java serialization and
     * the JSON round trip; only setOrigin fills it.
     */
    private transient String origin;
    private String include_tableware;
    private String client_phone;
    /**
     * Starts null, unlike the invoice and receipt lists, so toJson leaves key 168 out until a list
     * is set or read.
     */
    private List<OrderPayment> payments;
    private String remarks;
    private String client_email;
    private String pickup_payment;
    /**
     * Primitive long: 0 on a new Order, always written under key 140, and kept unchanged when the
     * input holds null for that key.
     */
    private long id;
    /**
     * Starts as an empty list, so a new Order writes key 35 with an empty array; only an explicit
     * null, from the setter or a JSON null, removes the key from the output.
     */
    private List<FiscalReceiptInfo> fiscalReceiptInfos = new ArrayList<>();
    private Double global_discount;
    private String operatorEmail;
    private String paymentDate;
    private String client_first_name;
    /**
     * Same default as fiscalReceiptInfos: an empty list that toJson writes under key 27 until it
     * is replaced by null.
     */
    private List<FacturaByOrder> associatedInvoices = new ArrayList<>();
    private String source;
    private String payment_details;
    private String deliveryDate;
    /**
     * Transient like its companion ERROR string below, so neither Java serialization nor the JSON
     * methods carry it, and after either round trip both read as null.
     */
    private transient TipPlataRequest tipPlataRequestedByPaymentDetails;
    private transient String tipPlataRequestedByPaymentDetailsERROR;
    private String client_address;
    private List<Item> items;
    private String type;
    private String retrieved_at;
    private String orderUUID;
    /**
     * Transient and absent from the JSON methods; it is reachable only through getDateadded and
     * setDateadded.
     */
    private transient Date dateAdded;
    /**
     * Primitive boolean: false by default, always written under key 475, and left as it is when
     * the input holds null.
     */
    private boolean protocol;
    private String cod_fiscal;

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getClient_email() {
        return client_email;
    }

    public void setClient_email(String client_email) {
        this.client_email = client_email;
    }

    public String getClient_first_name() {
        return client_first_name;
    }

    public void setClient_first_name(String client_first_name) {
        this.client_first_name = client_first_name;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this Order;
     * it is null until set or read.
     */
    public List<Item> getItems() {
        return this.items;
    }

    /**
     * Stores the given list without copying, so later changes to that list show through getItems
     * and appear in the next toJson.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public String getPickup_payment() {
        return pickup_payment;
    }

    public void setPickup_payment(String pickup_payment) {
        this.pickup_payment = pickup_payment;
    }

    public String getRetrieved_at() {
        return retrieved_at;
    }

    public void setRetrieved_at(String retrieved_at) {
        this.retrieved_at = retrieved_at;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPaymentDate() {
        return this.paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getOrigin() {
        return this.origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Date getDateadded() {
        return dateAdded;
    }

    public void setDateadded(Date dateadded) {
        this.dateAdded = dateadded;
    }

    public String getInclude_tableware() {
        return include_tableware;
    }

    public void setInclude_tableware(String include_tableware) {
        this.include_tableware = include_tableware;
    }

    public String getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(String payment_details) {
        this.payment_details = payment_details;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryInterval() {
        return deliveryInterval;
    }

    public void setDeliveryInterval(String deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }

    public TipPlataRequest getTipPlataRequestedByPaymentDetails() {
        return tipPlataRequestedByPaymentDetails;
    }

    public void setTipPlataRequestedByPaymentDetails(TipPlataRequest tipPlataRequestedByPaymentDetails) {
        this.tipPlataRequestedByPaymentDetails = tipPlataRequestedByPaymentDetails;
    }

    public String getTipPlataRequestedByPaymentDetailsERROR() {
        return tipPlataRequestedByPaymentDetailsERROR;
    }

    public void setTipPlataRequestedByPaymentDetailsERROR(String tipPlataRequestedByPaymentDetailsERROR) {
        this.tipPlataRequestedByPaymentDetailsERROR = tipPlataRequestedByPaymentDetailsERROR;
    }

    /**
     * Returns the live list, or null when no payments have been set or read.
     */
    public List<OrderPayment> getPayments() {
        return this.payments;
    }

    public void setPayments(List<OrderPayment> payments) {
        this.payments = payments;
    }

    public boolean isProtocol() {
        return this.protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    public String getOperatorEmail() {
        return this.operatorEmail;
    }

    public void setOperatorEmail(String operatorEmail) {
        this.operatorEmail = operatorEmail;
    }

    public String getCod_fiscal() {
        return this.cod_fiscal;
    }

    public void setCod_fiscal(String value) {
        this.cod_fiscal = value;
    }

    public String getOrderUUID() {
        return this.orderUUID;
    }

    public void setOrderUUID(String value) {
        this.orderUUID = value;
    }

    public Double getGlobal_discount() {
        return global_discount;
    }

    public void setGlobal_discount(Double global_discount) {
        this.global_discount = global_discount;
    }

    /**
     * Returns the live list, which is the initial empty list unless it was replaced.
     */
    public List<FacturaByOrder> getAssociatedInvoices() {
        return associatedInvoices;
    }

    /**
     * Passing null makes toJson leave key 27 out entirely, where an empty list would still write
     * an empty array.
     */
    public void setAssociatedInvoices(List<FacturaByOrder> associatedInvoices) {
        this.associatedInvoices = associatedInvoices;
    }

    public List<FiscalReceiptInfo> getFiscalReceiptInfos() {
        return fiscalReceiptInfos;
    }

    /**
     * Passing null makes toJson leave key 35 out entirely, where an empty list would still write
     * an empty array.
     */
    public void setFiscalReceiptInfos(List<FiscalReceiptInfo> fiscalReceiptInfos) {
        this.fiscalReceiptInfos = fiscalReceiptInfos;
    }

    // Field names are written as numeric ids resolved by the FieldIdWriter; null fields are skipped.
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        // Keys are written in a fixed order, but fromJson switches on each key so it accepts them
        // in any order.
        jsonWriter.beginObject();
        fieldIdWriter.writeFieldId(jsonWriter, 140);
        // id is boxed to Long for both the adapter lookup and the write, and because it is always
        // emitted, an Order whose id was never set writes 0.
        GsonAdapters.adapterFor(gson, Long.TYPE, Long.valueOf(this.id)).write(jsonWriter, Long.valueOf(this.id));
        if (this.type != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 389);
            jsonWriter.value(this.type);
        }
        if (this.client_first_name != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 184);
            jsonWriter.value(this.client_first_name);
        }
        if (this.client_email != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 47);
            jsonWriter.value(this.client_email);
        }
        if (this.client_phone != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 144);
            jsonWriter.value(this.client_phone);
        }
        if (this.client_address != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 436);
            jsonWriter.value(this.client_address);
        }
        if (this.retrieved_at != null) {
            // retrieved_at, paymentDate and deliveryDate are plain strings, written exactly as
            // stored with no date formatting in this method.
            fieldIdWriter.writeFieldId(jsonWriter, 33);
            jsonWriter.value(this.retrieved_at);
        }
        if (this.source != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 331);
            jsonWriter.value(this.source);
        }
        if (this.pickup_payment != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 59);
            jsonWriter.value(this.pickup_payment);
        }
        if (this.remarks != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 255);
            jsonWriter.value(this.remarks);
        }
        if (this.paymentDate != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 385);
            jsonWriter.value(this.paymentDate);
        }
        if (this.include_tableware != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 324);
            jsonWriter.value(this.include_tableware);
        }
        if (this.payment_details != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 100);
            jsonWriter.value(this.payment_details);
        }
        if (this.deliveryDate != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 180);
            jsonWriter.value(this.deliveryDate);
        }
        if (this.deliveryInterval != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 258);
            jsonWriter.value(this.deliveryInterval);
        }
        if (this.operatorEmail != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 72);
            jsonWriter.value(this.operatorEmail);
        }
        if (this.cod_fiscal != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 248);
            jsonWriter.value(this.cod_fiscal);
        }
        if (this.orderUUID != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 85);
            jsonWriter.value(this.orderUUID);
        }
        if (this.items != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 285);
            // The adapter is looked up from the list type token together with the current list, so
            // how each Item is written is decided by that adapter, not by this method.
            GsonAdapters.adapterFor(gson, new ItemListToken(), this.items).write(jsonWriter, this.items);
        }
        if (this.payments != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 168);
            GsonAdapters.adapterFor(gson, new OrderPaymentListToken(), this.payments).write(jsonWriter, this.payments);
        }
        fieldIdWriter.writeFieldId(jsonWriter, 475);
        // Written as a JSON boolean with no null check, since the field is primitive.
        jsonWriter.value(this.protocol);
        if (this.global_discount != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 345);
            // global_discount is boxed, so an Order with no discount writes no key 345 at all,
            // which is different from writing 0.
            GsonAdapters.adapterFor(gson, Double.class, this.global_discount).write(jsonWriter, this.global_discount);
        }
        if (this.associatedInvoices != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 27);
            // Because this list starts empty, a fresh Order writes an empty array under key 27
            // rather than leaving the key out; key 35 below behaves the same way.
            GsonAdapters.adapterFor(gson, new FacturaByOrderListToken(), this.associatedInvoices).write(jsonWriter, this.associatedInvoices);
        }
        if (this.fiscalReceiptInfos != null) {
            fieldIdWriter.writeFieldId(jsonWriter, 35);
            GsonAdapters.adapterFor(gson, new FiscalReceiptInfoListToken(), this.fiscalReceiptInfos).write(jsonWriter, this.fiscalReceiptInfos);
        }
        jsonWriter.endObject();
    }

    // Reads fields keyed by the numeric ids the FieldIdReader resolves; unknown ids are skipped.
    public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        // Fields whose keys are missing keep their current values, including the two non-null list
        // defaults, so reading into a fresh Order yields empty invoice and receipt lists when keys
        // 27 and 35 are absent.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The key is read before the peek so that notNull describes this key's value and not
            // the one after it.
            final int fieldId = fieldIdReader.readFieldId(jsonReader);
            final boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 389: {
                    String string;
                    if (notNull) {
                        // A boolean token is stored as "true" or "false", and nextString returns
                        // both string and number tokens as text.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.type = string;
                        // continue ends this case and returns to hasNext for the next key; the
                        // other cases end the same way.
                        continue;
                    }
                    this.type = null;
                    // The null token is consumed explicitly, or readFieldId would next be handed a
                    // value where it expects a name.
                    jsonReader.nextNull();
                    continue;
                }
                case 184: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.client_first_name = string;
                        continue;
                    }
                    this.client_first_name = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 47: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.client_email = string;
                        continue;
                    }
                    this.client_email = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 140: {
                    if (notNull) {
                        // The Long adapter's result is unboxed into the long field; with Gson's
                        // built-in adapter a non-numeric value here fails with
                        // JsonSyntaxException.
                        this.id = gson.getAdapter(Long.class).read(jsonReader);
                        continue;
                    }
                    // A null id is consumed and ignored, leaving the previous value, 0 on a new
                    // Order.
                    jsonReader.nextNull();
                    continue;
                }
                case 144: {
                    String string;
                    if (notNull) {
                        // A phone number sent as a bare number token, such as 123, is stored as
                        // the string "123" rather than failing.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.client_phone = string;
                        continue;
                    }
                    this.client_phone = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 436: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.client_address = string;
                        continue;
                    }
                    this.client_address = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 285: {
                    if (notNull) {
                        // The element type depends only on what ItemListToken returns.
                        this.items = gson.getAdapter(new ItemListToken()).read(jsonReader);
                        continue;
                    }
                    // An explicit JSON null clears items, after which toJson leaves key 285 out
                    // altogether.
                    this.items = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 59: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.pickup_payment = string;
                        continue;
                    }
                    this.pickup_payment = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 33: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.retrieved_at = string;
                        continue;
                    }
                    this.retrieved_at = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 331: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.source = string;
                        continue;
                    }
                    this.source = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 255: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.remarks = string;
                        continue;
                    }
                    this.remarks = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 385: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.paymentDate = string;
                        continue;
                    }
                    this.paymentDate = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 324: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.include_tableware = string;
                        continue;
                    }
                    this.include_tableware = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 100: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.payment_details = string;
                        continue;
                    }
                    this.payment_details = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 180: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.deliveryDate = string;
                        continue;
                    }
                    this.deliveryDate = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 258: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.deliveryInterval = string;
                        continue;
                    }
                    this.deliveryInterval = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 72: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.operatorEmail = string;
                        continue;
                    }
                    this.operatorEmail = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 248: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.cod_fiscal = string;
                        continue;
                    }
                    this.cod_fiscal = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 85: {
                    String string;
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            string = jsonReader.nextString();
                        } else {
                            string = Boolean.toString(jsonReader.nextBoolean());
                        }
                        this.orderUUID = string;
                        continue;
                    }
                    this.orderUUID = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 168: {
                    if (notNull) {
                        // Replaces whatever list was held before; the elements come from the
                        // adapter that the OrderPaymentListToken selects.
                        this.payments = gson.getAdapter(new OrderPaymentListToken()).read(jsonReader);
                        continue;
                    }
                    this.payments = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 475: {
                    if (notNull) {
                        // The Boolean adapter's result is unboxed into the primitive; a null token
                        // never reaches this line, so null leaves protocol as it was.
                        this.protocol = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    jsonReader.nextNull();
                    continue;
                }
                case 345: {
                    if (notNull) {
                        // A present value replaces the discount, and a JSON null below clears it,
                        // so toJson afterwards skips key 345.
                        this.global_discount = gson.getAdapter(Double.class).read(jsonReader);
                        continue;
                    }
                    this.global_discount = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 27: {
                    if (notNull) {
                        // The decoded list replaces the initial empty one, so an Order read from
                        // input never shares that default instance.
                        this.associatedInvoices = gson.getAdapter(new FacturaByOrderListToken()).read(jsonReader);
                        continue;
                    }
                    // Unlike a missing key, which keeps the initial empty list, an explicit null
                    // sets the field to null and drops key 27 from later toJson output.
                    this.associatedInvoices = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 35: {
                    if (notNull) {
                        this.fiscalReceiptInfos = gson.getAdapter(new FiscalReceiptInfoListToken()).read(jsonReader);
                        continue;
                    }
                    // As with invoices, an explicit null removes key 35 from later output, while a
                    // missing key keeps the empty default.
                    this.fiscalReceiptInfos = null;
                    jsonReader.nextNull();
                    continue;
                }
                default: {
                    // Keys the switch does not list are skipped whole, including any nested object
                    // or array, so extra fields in the input do not stop parsing.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        // endObject succeeds only after every value has been consumed, which each case ensures by
        // reading the value, calling nextNull or calling skipValue.
        jsonReader.endObject();
    }
}
