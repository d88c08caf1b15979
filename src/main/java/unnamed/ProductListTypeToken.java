/*
 * Captures the generic type List<ErpSapByRpssProduct> so Gson can deserialize product lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssProduct;

public final class ProductListTypeToken extends TypeToken<List<ErpSapByRpssProduct>> {
  public ProductListTypeToken() {
  }
}
