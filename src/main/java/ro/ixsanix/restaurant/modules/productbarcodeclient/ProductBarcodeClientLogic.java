package ro.ixsanix.restaurant.modules.productbarcodeclient;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.List;

import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;

/** The barcode server's client: asks the server's {@code lookupBarcode} over gson-rmi. */
public class ProductBarcodeClientLogic extends GSONEntity {

    /**
     * Set only by getFirstInstance; null until one construction has succeeded.
     */
    private static ProductBarcodeClientLogic instance;

    @Override
    public final Gson buildGson() {
        // The same Gson as the server's, so stockTime is read in the format it is written in.
        return new GsonBuilder().registerTypeAdapter(Exception.class, new ExceptionSerializer()).registerTypeAdapter(Parameter.class, new ParameterSerializer()).setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").create();
    }

    public List<ProductBarcodeBean> lookupBarcode(String barcode) throws Exception {
        // The TypeToken keeps the element type, so gson builds ProductBarcodeBean objects, not
        // maps. The cast is unchecked.
        return (List<ProductBarcodeBean>) invoke("lookupBarcode", new TypeToken<List<ProductBarcodeBean>>() { }.getType(), barcode);
    }

    private ProductBarcodeClientLogic(String host, String channelOwner, String channel, Integer port) throws InvocationTargetException, URISyntaxException {
        super(host, channelOwner, channel, port);
    }

    /** Builds and keeps a new instance, as the server's does; on failure the previous one stays. */
    public static synchronized ProductBarcodeClientLogic getFirstInstance(String host, String channelOwner, String channel, Integer port) {
        try {
            // Every call builds a new instance and replaces the held one, even a working one.
            instance = new ProductBarcodeClientLogic(host, channelOwner, channel, port);
        } catch (InvocationTargetException | URISyntaxException e) {
            // A failure is only printed. The caller gets the earlier instance, or null if none was
            // built.
            e.printStackTrace();
        }
        return instance;
    }

    public static synchronized ProductBarcodeClientLogic getInstance() {
        // Null until getFirstInstance has succeeded.
        return instance;
    }
}
