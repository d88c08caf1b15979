package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type token for JsonExportBean.plati; Gson builds a HashMap for it.
 */
public final class StringDoubleMapToken extends TypeToken<HashMap<String, Double>>
{
    /**
     * The subclass captures HashMap<String, Double> so Gson builds that map type.
     */
    public StringDoubleMapToken()
    {
        super();
    }
}
