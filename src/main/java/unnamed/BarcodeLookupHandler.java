package unnamed;

import java.util.List;

import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;

/** {@code RestLogic.barcodeLookupHandler}: looks a barcode up on the barcode server through the client module's logic. */
public class BarcodeLookupHandler {

    public List<ProductBarcodeBean> lookup(String barcode) throws Exception {
        // Any exception from the client logic reaches the caller unchanged.
        return ProductBarcodeClientLogic.getInstance().lookupBarcode(barcode);
    }
}
