/*
 * Maps one sold line of an order to the ORMLite table "sales" and converts it to and from JSON
 * through Gson's streaming API. Scalar columns hold prices, discount, quantity, a preparation note
 * and grouping numbers. Six foreign fields link the row to product, serving, order, menu choice,
 * promotion and menu objects, and ORMLite reloads these whenever the row is read. toJson writes
 * each field under a numeric code through CodeWriter, and fromJson dispatches on the code returned
 * by CodeReader, so both methods must keep the same code for each field. Fields missing from
 * incoming JSON keep whatever value the object already had.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.CodeReader;
import unnamed.CodeWriter;

@DatabaseTable(tableName = "sales")
public class Sales implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Column-name constants for building ORMLite queries against this table.
     */
    public static final String PRET_FIELD_NAME = "pret";
    /**
     * Matches ORMLite's default column name for the foreign field id_produs, which is the field
     * name plus "_id". The same rule gives id_order_id for ORDER_FIELD_NAME.
     */
    public static final String PRODUS_FIELD_NAME = "id_produs_id";
    public static final String ORDER_FIELD_NAME = "id_order_id";
    /**
     * Matches the column of the double field index below.
     */
    public static final String INDEX = "index";

    /**
     * Prints only the original price, product, preparation, quantity and serving; ids, dates,
     * discounts and the other links are left out. The foreign objects appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "Sales{" +
                "pret_original=" + pret_original +
                ", id_produs=" + id_produs +
                ", mod_preparare='" + mod_preparare + '\'' +
                ", quantity=" + quantity +
                ", id_servire=" + id_servire +
                '}';
    }

    /**
     * ORMLite assigns id when the row is created, so it stays null on an object that has not been
     * saved yet; fromJson can also set it.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    /**
     * Stored as a primitive, so it defaults to 0 and cannot hold null; a JSON null in fromJson
     * leaves the current value in place.
     */
    @DatabaseField
    private double index;

    public double getIndex() {
        return index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    /**
     * Loading from the database or fromJson replaces the construction-time value, and a JSON null
     * in fromJson sets it to null.
     */
    @DatabaseField
    private Date saleDate = new Date();// default la data curenta

    /**
     * Boxed, so unlike discount and quantity it can be null both in the database and in JSON.
     */
    @DatabaseField
    private Double pret_original;

    /**
     * The constructor does not set it, so it stays null until setPret_redus or fromJson fills it.
     */
    @DatabaseField
    private Double pret_redus;

    @DatabaseField
    private double discount;

    public Double getPret_redus() {
        return pret_redus;
    }

    public void setPret_redus(Double pret_redus) {
        this.pret_redus = pret_redus;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Defaults to false. fromJson reads it through Gson's Boolean adapter, and a JSON null keeps
     * the previous value.
     */
    @DatabaseField
    private boolean status;

    public Date getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public double getPret_original() {
        return pret_original;
    }

    public void setPret_original(double pret_original) {
        this.pret_original = pret_original;
    }

    public String getMod_preparare() {
        return mod_preparare;
    }

    public void setMod_preparare(String mod_preparare) {
        this.mod_preparare = mod_preparare;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Integer getSeparare_nota_nr() {
        return separare_nota_nr;
    }

    public void setSeparare_nota_nr(Integer separare_nota_nr) {
        this.separare_nota_nr = separare_nota_nr;
    }

    @DatabaseField
    private String mod_preparare;

    @DatabaseField
    private double quantity;

    @DatabaseField
    private Integer separare_nota_nr;

    /**
     * Because of foreignAutoRefresh, ORMLite loads the full Produs when a Sales row is read
     * instead of filling only its id. This costs an extra query, and the same holds for each of
     * the other foreign fields.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Produs id_produs;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Servire id_servire;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Orders id_order;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menu_choice id_menu_choice;

    public Menu_choice getId_menu_choice() {
        return id_menu_choice;
    }

    public void setId_menu_choice(Menu_choice id_menu_choice) {
        this.id_menu_choice = id_menu_choice;
    }

    public Promotions getId_promoS() {
        return id_promoS;
    }

    public void setId_promoS(Promotions id_promoS) {
        this.id_promoS = id_promoS;
    }

    public Menus getId_menu() {
        return id_menu;
    }

    public void setId_menu(Menus id_menu) {
        this.id_menu = id_menu;
    }

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Promotions id_promoS;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menus id_menu;


    /**
     * Boxed, so null means no value was given; only the long constructor, the setter and fromJson
     * set it.
     */
    @DatabaseField
    private Integer platouNr;


    /**
     * No-argument constructor that ORMLite uses to build the objects it reads. All fields keep
     * their defaults, with saleDate set to the current time.
     */
    public Sales() {
    }


    /**
     * The pret argument is stored as pret_original. pret_redus, separare_nota_nr, status and the
     * menu, menu choice and promotion links keep their defaults (null or false), and saleDate is
     * the construction time.
     */
    public Sales(double index, double pret, double discount, String mod_preparare, double quantity, Integer platouNr, Produs id_produs,
                 Orders id_order, Servire id_servire) {
        this.index = index;
        this.pret_original = pret;
        this.discount = discount;
        this.mod_preparare = mod_preparare;
        this.quantity = quantity;
        this.platouNr = platouNr;
        this.id_produs = id_produs;
        this.id_order = id_order;
        this.id_servire = id_servire;
    }

    /**
     * @return the id_produs
     */
    public Produs getId_produs() {
        return id_produs;
    }

    /**
     * @param id_produs the id_produs to set
     */
    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    /**
     * @return the id_servire
     */
    public Servire getId_servire() {
        return id_servire;
    }

    /**
     * @param id_servire the id_servire to set
     */
    public void setId_servire(Servire id_servire) {
        this.id_servire = id_servire;
    }

    /**
     * @return the id_order
     */
    public Orders getId_order() {
        return id_order;
    }

    /**
     * @param id_order the id_order to set
     */
    public void setId_order(Orders id_order) {
        this.id_order = id_order;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the platouNr
     */
    public Integer getPlatouNr() {
        return platouNr;
    }

    /**
     * @param platouNr the platouNr to set
     */
    public void setPlatouNr(Integer platouNr) {
        this.platouNr = platouNr;
    }


    /**
     * Writes the fields in a fixed order, each preceded by its numeric code from codeWriter. The
     * primitives index, status, discount and quantity are written without a guard, and the boxed
     * and object fields go through the guard. For each value, GsonAdapters picks the adapter from
     * the declared class and the current value.
     */
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        out.beginObject();
        // a field never references this object, so null values are written too
        if ((Object) this != id) {
            codeWriter.writeFieldId(out, 140);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
        }
        codeWriter.writeFieldId(out, 147);
        GsonAdapters.adapterFor(gson, double.class, index).write(out, index);
        codeWriter.writeFieldId(out, 161);
        // status goes straight through JsonWriter.value as a JSON boolean, with no adapter lookup.
        out.value(status);
        if ((Object) this != saleDate) {
            codeWriter.writeFieldId(out, 504);
            GsonAdapters.adapterFor(gson, java.util.Date.class, saleDate).write(out, saleDate);
        }
        if ((Object) this != pret_original) {
            codeWriter.writeFieldId(out, 211);
            GsonAdapters.adapterFor(gson, Double.class, pret_original).write(out, pret_original);
        }
        if ((Object) this != pret_redus) {
            codeWriter.writeFieldId(out, 22);
            GsonAdapters.adapterFor(gson, Double.class, pret_redus).write(out, pret_redus);
        }
        codeWriter.writeFieldId(out, 135);
        GsonAdapters.adapterFor(gson, double.class, discount).write(out, discount);
        if ((Object) this != mod_preparare) {
            codeWriter.writeFieldId(out, 185);
            // JsonWriter.value emits a JSON null when mod_preparare is null, so the string needs
            // no adapter.
            out.value(mod_preparare);
        }
        codeWriter.writeFieldId(out, 517);
        GsonAdapters.adapterFor(gson, double.class, quantity).write(out, quantity);
        if ((Object) this != separare_nota_nr) {
            codeWriter.writeFieldId(out, 523);
            GsonAdapters.adapterFor(gson, Integer.class, separare_nota_nr).write(out, separare_nota_nr);
        }
        if ((Object) this != platouNr) {
            codeWriter.writeFieldId(out, 283);
            GsonAdapters.adapterFor(gson, Integer.class, platouNr).write(out, platouNr);
        }
        if ((Object) this != id_produs) {
            codeWriter.writeFieldId(out, 102);
            GsonAdapters.adapterFor(gson, Produs.class, id_produs).write(out, id_produs);
        }
        if ((Object) this != id_servire) {
            codeWriter.writeFieldId(out, 359);
            GsonAdapters.adapterFor(gson, Servire.class, id_servire).write(out, id_servire);
        }
        if ((Object) this != id_order) {
            codeWriter.writeFieldId(out, 334);
            GsonAdapters.adapterFor(gson, Orders.class, id_order).write(out, id_order);
        }
        if ((Object) this != id_menu_choice) {
            codeWriter.writeFieldId(out, 434);
            GsonAdapters.adapterFor(gson, Menu_choice.class, id_menu_choice).write(out, id_menu_choice);
        }
        if ((Object) this != id_promoS) {
            codeWriter.writeFieldId(out, 511);
            GsonAdapters.adapterFor(gson, Promotions.class, id_promoS).write(out, id_promoS);
        }
        if ((Object) this != id_menu) {
            codeWriter.writeFieldId(out, 63);
            GsonAdapters.adapterFor(gson, Menus.class, id_menu).write(out, id_menu);
        }
        out.endObject();
    }

    /**
     * Reads an object written by toJson. For each key, codeReader returns the field code, and the
     * switch stores the value in the matching field. Keys may come in any order, and a field with
     * no key keeps its current value. Example: an object holding only code 517 with 2.5 and code
     * 211 with null sets quantity to 2.5 and pret_original to null, and leaves everything else as
     * it was.
     */
    public void fromJson(Gson gson, JsonReader in, CodeReader codeReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            switch (codeReader.readFieldId(in)) {
                case 140: {
                    // Peeking for NULL lets the boxed field be set to null explicitly. The null
                    // token must still be consumed with nextNull, otherwise the reader would not
                    // advance to the next key.
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.id = null;
                        in.nextNull();
                    }
                    break;
                }
                case 147: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // A primitive double cannot hold null, so a null index is consumed and
                        // ignored and the old value stays.
                        this.index = gson.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                }
                case 161: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.status = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                }
                case 504: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.saleDate = gson.getAdapter(java.util.Date.class).read(in);
                    } else {
                        this.saleDate = null;
                        in.nextNull();
                    }
                    break;
                }
                case 211: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.pret_original = gson.getAdapter(Double.class).read(in);
                    } else {
                        this.pret_original = null;
                        in.nextNull();
                    }
                    break;
                }
                case 22: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.pret_redus = gson.getAdapter(Double.class).read(in);
                    } else {
                        this.pret_redus = null;
                        in.nextNull();
                    }
                    break;
                }
                case 135: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.discount = gson.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                }
                case 185: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // A boolean token is also accepted and stored as "true" or "false".
                        // nextString accepts numeric tokens too and returns their text.
                        if (in.peek() != com.google.gson.stream.JsonToken.BOOLEAN) {
                            this.mod_preparare = in.nextString();
                        } else {
                            this.mod_preparare = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.mod_preparare = null;
                        in.nextNull();
                    }
                    break;
                }
                case 517: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.quantity = gson.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                }
                case 523: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.separare_nota_nr = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.separare_nota_nr = null;
                        in.nextNull();
                    }
                    break;
                }
                case 283: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.platouNr = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.platouNr = null;
                        in.nextNull();
                    }
                    break;
                }
                case 102: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_produs = gson.getAdapter(Produs.class).read(in);
                    } else {
                        this.id_produs = null;
                        in.nextNull();
                    }
                    break;
                }
                case 359: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_servire = gson.getAdapter(Servire.class).read(in);
                    } else {
                        this.id_servire = null;
                        in.nextNull();
                    }
                    break;
                }
                case 334: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_order = gson.getAdapter(Orders.class).read(in);
                    } else {
                        this.id_order = null;
                        in.nextNull();
                    }
                    break;
                }
                case 434: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_menu_choice = gson.getAdapter(Menu_choice.class).read(in);
                    } else {
                        this.id_menu_choice = null;
                        in.nextNull();
                    }
                    break;
                }
                // These codes match no field of Sales, so their values are consumed and dropped
                // exactly as in the default branch.
                case 80:
                case 51:
                case 242:
                case 352: {
                    in.skipValue();
                    break;
                }
                case 511: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_promoS = gson.getAdapter(Promotions.class).read(in);
                    } else {
                        this.id_promoS = null;
                        in.nextNull();
                    }
                    break;
                }
                case 63: {
                    if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.id_menu = gson.getAdapter(Menus.class).read(in);
                    } else {
                        this.id_menu = null;
                        in.nextNull();
                    }
                    break;
                }
                // skipValue consumes the whole unknown value, including nested objects or arrays,
                // so the keys that follow are still read correctly.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // endObject succeeds only after the loop has consumed every value of the object.
        in.endObject();
    }
}
