/*
 * Holds one product record found by barcode (name, category, section, unit, price, stock quantity,
 * store, stock id and stock time) and converts it to and from JSON by hand. toJson writes each
 * field as a numeric field code from the CodeWriter followed by its value. fromJson reads that
 * code back through the CodeReader and switches on it, so both methods must use the same code for
 * each field. Text fields go straight through the JsonWriter and JsonReader. The Double and
 * Timestamp fields go through Gson adapters, so their JSON form depends on the Gson instance
 * passed in.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.CodeReader;
import unnamed.CodeWriter;
import unnamed.GsonAdapters;

public class ProductBarcodeBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Any field may be null: fromJson stores null when the JSON value is null, and the DAO leaves
     * pret and idStock null in reference-only mode.
     */
    private String barcode;
    private String numeProdus;
    private String language;
    private String categorie;
    private String sectie;
    private String numeSectie;
    private String numeCasa;
    private String unitateMasura;
    /**
     * Boxed Double, so null marks an unset price as distinct from 0.0; the DAO stores -1.0 here
     * when the product has no linked stock row.
     */
    private Double pret;
    /**
     * ProductBarcodeDao.findByBarcode never sets this, magazie or stockTime; they only get values
     * through their setters or fromJson.
     */
    private Double cantitateInMagazie;
    private String magazie;
    /**
     * Kept as text even though the DAO reads it as an int, e.g. a stock id of 42 becomes "42" and
     * a product with no stock becomes "-1".
     */
    private String idStock;
    private Timestamp stockTime;

    public Timestamp getStockTime() {
        return stockTime;
    }

    public void setStockTime(Timestamp stockTime) {
        this.stockTime = stockTime;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNumeProdus() {
        return numeProdus;
    }

    public void setNumeProdus(String nume_produs) {
        this.numeProdus = nume_produs;
    }

    public String getCategorie() {
        return categorie;
    }

    public void setCategorie(String nume_categorie) {
        this.categorie = nume_categorie;
    }

    public String getSectie() {
        return sectie;
    }

    public void setSectie(String nume_sectie) {
        this.sectie = nume_sectie;
    }

    public String getNumeCasa() {
        return numeCasa;
    }

    public void setNumeCasa(String nume_casa) {
        this.numeCasa = nume_casa;
    }

    public String getNumeSectie() {
        return numeSectie;
    }

    public void setNumeSectie(String nume_sectie) {
        this.numeSectie = nume_sectie;
    }

    public String getUnitateMasura() {
        return unitateMasura;
    }

    public void setUnitateMasura(String unitate_masura) {
        this.unitateMasura = unitate_masura;
    }

    public Double getPret() {
        return pret;
    }

    public void setPret(Double pret_vanzare) {
        this.pret = pret_vanzare;
    }

    public Double getCantitateInMagazie() {
        return cantitateInMagazie;
    }

    public void setCantitateInMagazie(Double cantitate) {
        this.cantitateInMagazie = cantitate;
    }

    public String getMagazie() {
        return magazie;
    }

    public void setMagazie(String magazie) {
        this.magazie = magazie;
    }

    public String getIdStock() {
        return idStock;
    }

    public void setIdStock(String unique_stock_id) {
        this.idStock = unique_stock_id;
    }

    // The (Object) this != field checks are always true, so every field is written, null values included.
    public void toJson(Gson gson, JsonWriter out, CodeWriter codeWriter) throws IOException {
        // Fields are written in declaration order, but fromJson matches by code rather than
        // position, so this order can change without breaking reading.
        out.beginObject();

        if ((Object) this != barcode) {
            // This code must equal the case fromJson uses for barcode; changing one side without
            // the other makes the reader skip the value or store it in the wrong field.
            codeWriter.writeFieldCode(out, 83);
            // out.value(null) writes a JSON null, which fromJson turns back into a null field, so
            // a round trip keeps nulls.
            out.value(barcode);
        }
        if ((Object) this != numeProdus) {
            codeWriter.writeFieldCode(out, 158);
            out.value(numeProdus);
        }
        if ((Object) this != language) {
            codeWriter.writeFieldCode(out, 69);
            out.value(language);
        }
        if ((Object) this != categorie) {
            codeWriter.writeFieldCode(out, 44);
            out.value(categorie);
        }
        if ((Object) this != sectie) {
            codeWriter.writeFieldCode(out, 444);
            out.value(sectie);
        }
        if ((Object) this != numeSectie) {
            codeWriter.writeFieldCode(out, 381);
            out.value(numeSectie);
        }
        if ((Object) this != numeCasa) {
            codeWriter.writeFieldCode(out, 355);
            out.value(numeCasa);
        }
        if ((Object) this != unitateMasura) {
            codeWriter.writeFieldCode(out, 112);
            out.value(unitateMasura);
        }
        if ((Object) this != pret) {
            codeWriter.writeFieldCode(out, 257);
            // Unlike the text fields, the numbers are written by an adapter obtained through
            // GsonAdapters from the given Gson, and fromJson reads them back with that Gson's
            // Double adapter.
            GsonAdapters.getAdapter(gson, Double.class, pret).write(out, pret);
        }
        if ((Object) this != cantitateInMagazie) {
            codeWriter.writeFieldCode(out, 250);
            GsonAdapters.getAdapter(gson, Double.class, cantitateInMagazie).write(out, cantitateInMagazie);
        }
        if ((Object) this != magazie) {
            codeWriter.writeFieldCode(out, 470);
            out.value(magazie);
        }
        if ((Object) this != idStock) {
            codeWriter.writeFieldCode(out, 443);
            out.value(idStock);
        }
        if ((Object) this != stockTime) {
            codeWriter.writeFieldCode(out, 78);
            // fromJson reads this with gson.getAdapter(Timestamp.class), so the Gson used for
            // writing and the one used for reading must agree on the date format.
            GsonAdapters.getAdapter(gson, Timestamp.class, stockTime).write(out, stockTime);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, CodeReader codeReader) throws IOException {
        // Fields may arrive in any order, and each code present overwrites only its own field, so
        // fields missing from the input keep whatever values the bean already had.
        reader.beginObject();
        while (reader.hasNext()) {
            // The code is consumed before its value, and every branch below must consume that
            // value exactly once, or the reader falls out of step with the next field name.
            int codeToMatch = codeReader.readFieldCode(reader);
            // Null is checked once up front, but each null branch must still call nextNull to
            // consume the token.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (codeToMatch) {
                case 44:
                    if (notNull) {
                        // A JSON boolean is accepted for a text field and stored as its text, e.g.
                        // true becomes "true". Any other token goes through nextString, which
                        // turns a number such as 12 into "12" and throws on an object or array.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.categorie = reader.nextString(); 
                        } else 
                        {
                            this.categorie = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        // An explicit JSON null clears a value the bean held before this call.
                        this.categorie = null;
                        reader.nextNull();
                    }
                    break;
                case 69:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.language = reader.nextString();                            
                        } else 
                        {
                            this.language = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.language = null;
                        reader.nextNull();
                    }
                    break;
                case 78:
                    if (notNull) {
                        // Parsed by the given Gson's Timestamp adapter, so the accepted text
                        // format is whatever that Gson was built with.
                        this.stockTime = gson.getAdapter(Timestamp.class).read(reader);
                    } else {
                        this.stockTime = null;
                        reader.nextNull();
                    }
                    break;
                case 83:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.barcode = reader.nextString(); 
                        } else 
                        {
                            this.barcode = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.barcode = null;
                        reader.nextNull();
                    }
                    break;
                case 112:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.unitateMasura = reader.nextString(); 
                        } else 
                        {
                            this.unitateMasura = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.unitateMasura = null;
                        reader.nextNull();
                    }
                    break;
                case 158:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.numeProdus = reader.nextString(); 
                        } else 
                        {
                            this.numeProdus = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.numeProdus = null;
                        reader.nextNull();
                    }
                    break;
                case 250:
                    if (notNull) {
                        // Quantity and price (case 257) are read with the given Gson's Double
                        // adapter, matching the adapter route toJson uses to write them.
                        this.cantitateInMagazie = gson.getAdapter(Double.class).read(reader);
                    } else {
                        this.cantitateInMagazie = null;
                        reader.nextNull();
                    }
                    break;
                case 257:
                    if (notNull) {
                        this.pret = gson.getAdapter(Double.class).read(reader);
                    } else {
                        this.pret = null;
                        reader.nextNull();
                    }
                    break;
                case 355:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.numeCasa = reader.nextString(); 
                        } else 
                        {
                            this.numeCasa = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.numeCasa = null;
                        reader.nextNull();
                    }
                    break;
                case 381:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.numeSectie = reader.nextString(); 
                        } else 
                        {
                            this.numeSectie = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.numeSectie = null;
                        reader.nextNull();
                    }
                    break;
                case 443:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.idStock = reader.nextString(); 
                        } else 
                        {
                            this.idStock = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.idStock = null;
                        reader.nextNull();
                    }
                    break;
                case 444:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.sectie = reader.nextString(); 
                        } else 
                        {
                            this.sectie = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.sectie = null;
                        reader.nextNull();
                    }
                    break;
                case 470:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.magazie = reader.nextString(); 
                        } else 
                        {
                            this.magazie = Boolean.toString(reader.nextBoolean());                            
                        }
                    } else {
                        this.magazie = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown codes have their value skipped, so input carrying extra fields still
                    // parses and the loop stays aligned on the next name.
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
