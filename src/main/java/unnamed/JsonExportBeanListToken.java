package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.prinezo.android.foodtablet.JsonExportBean;

/**
 * Gson type token for JsonExport.orders, a List of JsonExportBean.
 */
public final class JsonExportBeanListToken extends TypeToken<List<JsonExportBean>>
{
    /**
     * Gson's TypeToken takes List<JsonExportBean> from this subclass's generic superclass.
     */
    public JsonExportBeanListToken()
    {
        super();
    }
}
