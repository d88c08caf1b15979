package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for AttributeBundle.attributes.
 */
public final class MapAdapter extends TypeToken<Map<String, String>>
{
    public MapAdapter()
    {
        super();
    }
}
