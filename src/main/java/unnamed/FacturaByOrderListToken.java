package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type token for List of the delivery orders' FacturaByOrder. */
public final class FacturaByOrderListToken extends TypeToken<List<ro.ixsanix.restaurant.modules.livrariordersimport.FacturaByOrder>> {
}
