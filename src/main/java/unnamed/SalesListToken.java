package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.prinezo.android.foodtablet.dao.Sales;

/**
 * Gson type token for JsonExportBean.sales, a List of Sales.
 */
public final class SalesListToken extends TypeToken<List<Sales>>
{
    /**
     * Gson reads List<Sales> from the generic superclass of this subclass.
     */
    public SalesListToken()
    {
        super();
    }
}
