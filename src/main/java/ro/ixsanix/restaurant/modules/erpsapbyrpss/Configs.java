/*
 * Holds the settings for the SAP export and import flows: export and import endpoint maps, VAT
 * values per alias, a store value, a payment-remapping map and a category-name template. Getters
 * hand back the stored maps and values directly, so callers see and change the live data.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class Configs implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Public and mutable static, shared by all instances rather than stored per configuration.
     */
    public static String gsonDateFormat = "yyyy_MM_dd_HH_mm_ss_SSS";


    private Map<String, ProductTypeIndication> addProductOnTheFlyIfCodeNotFound = new HashMap<>();


    // BEGIN EXPORT ALL CONFIGS
    private Map<String, String> exportSalesUrls = new Hashtable<>();

    public Map<String, String> getExportSalesUrls() {
        return exportSalesUrls;
    }

    private Map<String, List<String>> possibleVatValuesPerAlias = new Hashtable<>();
    private String store;
    /**
     * Wrapped in a synchronized LinkedHashMap, so entries keep insertion order and single calls
     * are synchronized; iteration still needs a lock on the map.
     */
    private Map<String, String> paymentDetailsToPaymentTypeRemapping = Collections.synchronizedMap(new LinkedHashMap<>());
    // END EXPORT ALL CONFIGS


    // BEGIN IMPORT ALL CONFIGS
    private Map<String, String> importMaterialsUrls = Collections.synchronizedMap(new LinkedHashMap<>());


    public Map<String, String> getImportMaterialsUrls() {
        return importMaterialsUrls;
    }

    /**
     * Default template with #{name} and #{vat} tokens, used unless the configuration supplies
     * another.
     */
    private String newCategoryNameFormat = "#{name}-#{vat}";

    public String getNewCategoryNameFormat() {
        return newCategoryNameFormat;
    }
    // END IMPORT ALL CONFIGS

    private boolean disableHttps = false;

    public boolean isDisableHttps() {
        return disableHttps;
    }

    public String getStore() {
        return store;
    }

    public Map<String, List<String>> getPossibleVatValuesPerAlias() {
        return possibleVatValuesPerAlias;
    }
}
