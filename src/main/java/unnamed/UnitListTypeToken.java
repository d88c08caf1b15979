/*
 * Captures the generic type List<ErpSapByRpssUnit> so Gson can deserialize unit lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssUnit;

public final class UnitListTypeToken extends TypeToken<List<ErpSapByRpssUnit>> {
  public UnitListTypeToken() {
  }
}
