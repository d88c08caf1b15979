/*
 * Captures the generic type List<ErpSapByRpssPrice> so Gson can deserialize price lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssPrice;

public final class PriceListTypeToken extends TypeToken<List<ErpSapByRpssPrice>> {
  public PriceListTypeToken() {
  }
}
