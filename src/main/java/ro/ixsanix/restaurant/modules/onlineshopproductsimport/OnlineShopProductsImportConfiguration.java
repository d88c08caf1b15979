/*
 * Holds import settings as a serializable bean whose fields start with defaults and can be changed
 * through the getter and setter pairs or, for most fields, by direct public access. No member does
 * anything beyond storing and returning a value, so a caller sees exactly what was last set or the
 * initial default. millisBetweenRequests and delayedStartMillis are package-private, so code
 * outside the package reaches them only through their accessors.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class OnlineShopProductsImportConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    public int getRoundDecimals() {
        return roundDecimals;
    }

    public void setRoundDecimals(int roundDecimals) {
        this.roundDecimals = roundDecimals;
    }

    /**
     * Any int is accepted here; the default is two decimals.
     */
    public int roundDecimals = 2;

    public String getImportUrl() {
        return importUrl;
    }

    public void setImportUrl(String importUrl) {
        this.importUrl = importUrl;
    }

    public String importUrl = "";

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * The pattern gives a four-digit year, month and day, then the hour on the 24-hour clock (HH),
     * minutes and seconds.
     */
    public String dateFormat = "yyyy-MM-dd HH:mm:ss";

    public long getMillisBetweenRequests() {
        return millisBetweenRequests;
    }

    public void setMillisBetweenRequests(long millisBetweenRequests) {
        this.millisBetweenRequests = millisBetweenRequests;
    }

    /**
     * The product is computed in int and then widened to long: 90 * 1000 = 90000 milliseconds, so
     * ninety seconds between requests by default.
     */
    long millisBetweenRequests = 90 * 1000;

    public boolean isAddCategoryAutomatically() {
        return addCategoryAutomatically;
    }

    public void setAddCategoryAutomatically(boolean addCategoryAutomatically) {
        this.addCategoryAutomatically = addCategoryAutomatically;
    }

    public boolean isAddSectieAutomatically() {
        return addSectieAutomatically;
    }

    public void setAddSectieAutomatically(boolean addSectieAutomatically) {
        this.addSectieAutomatically = addSectieAutomatically;
    }

    public boolean isAddProductAutomatically() {
        return addProductAutomatically;
    }

    public void setAddProductAutomatically(boolean addProductAutomatically) {
        this.addProductAutomatically = addProductAutomatically;
    }

    public String getFallbackGrandparentCategory() {
        return fallbackGrandparentCategory;
    }

    public void setFallbackGrandparentCategory(String fallbackGrandparentCategory) {
        this.fallbackGrandparentCategory = fallbackGrandparentCategory;
    }

    public String getFallbackParentCategory() {
        return fallbackParentCategory;
    }

    public void setFallbackParentCategory(String fallbackParentCategory) {
        this.fallbackParentCategory = fallbackParentCategory;
    }

    public ProductTypeIndication getFallbackTypeIndication() {
        return fallbackTypeIndication;
    }

    public void setFallbackTypeIndication(ProductTypeIndication fallbackTypeIndication) {
        this.fallbackTypeIndication = fallbackTypeIndication;
    }

    /**
     * All three add flags default to true.
     */
    public boolean addCategoryAutomatically = true;

    public boolean addSectieAutomatically = true;

    public boolean addProductAutomatically = true;

    /**
     * These are default names; the setters accept any string, including null.
     */
    public String fallbackGrandparentCategory = "sectie_import";

    public String fallbackParentCategory = "categ_import";

    public ProductTypeIndication fallbackTypeIndication = ProductTypeIndication.MARFA;

    public int getDelayedStartMillis() {
        return delayedStartMillis;
    }

    public void setDelayedStartMillis(int delayedStartMillis) {
        this.delayedStartMillis = delayedStartMillis;
    }

    /**
     * 5000 milliseconds, a five-second delay by default, held as an int unlike the long request
     * interval.
     */
    int delayedStartMillis = 5000;

    public String getProductImportLastImportedReferenceKEY() {
        return productImportLastImportedReferenceKEY;
    }

    public void setProductImportLastImportedReferenceKEY(String productImportLastImportedReferenceKEY) {
        this.productImportLastImportedReferenceKEY = productImportLastImportedReferenceKEY;
    }

    /**
     * The field holds the name of a key, not a reference value itself.
     */
    public String productImportLastImportedReferenceKEY = "productImportLastImportedReference";

}
