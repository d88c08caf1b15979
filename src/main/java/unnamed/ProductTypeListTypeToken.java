/*
 * Captures the generic type List<ErpSapByRpssProductType> so Gson can deserialize product type
 * lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssProductType;

public final class ProductTypeListTypeToken extends TypeToken<List<ErpSapByRpssProductType>> {
  public ProductTypeListTypeToken() {
  }
}
