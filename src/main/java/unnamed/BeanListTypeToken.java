package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;

/**
 * Carries the generic type List of OnlineShopProductImportBean for Gson.
 */
public final class BeanListTypeToken extends TypeToken<List<OnlineShopProductImportBean>> {
  /**
   * TypeToken takes List<OnlineShopProductImportBean> from this class's declared supertype.
   */
  public BeanListTypeToken() {
  }
}
