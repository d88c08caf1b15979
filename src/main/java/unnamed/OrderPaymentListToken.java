package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type token for List of the delivery orders' OrderPayment. */
public final class OrderPaymentListToken extends TypeToken<List<ro.ixsanix.restaurant.modules.livrariordersimport.OrderPayment>> {
}
