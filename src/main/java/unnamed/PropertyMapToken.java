package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for Settings.properties.
 */
public final class PropertyMapToken extends TypeToken<Map<String, String>>
{
    public PropertyMapToken()
    {
        super();
    }
}
