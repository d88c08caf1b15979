/*
 * Captures the generic type List<ErpSapByRpssEanCode> so Gson can deserialize EAN code lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssEanCode;

public final class EanCodeListTypeToken extends TypeToken<List<ErpSapByRpssEanCode>> {
  public EanCodeListTypeToken() {
  }
}
