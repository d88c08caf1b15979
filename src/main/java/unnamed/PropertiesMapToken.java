/*
 * An empty subclass fixes Map<String, String> as a generic type that Gson can read at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for SettingsRecord.properties.
 */
public final class PropertiesMapToken extends TypeToken<Map<String, String>>
{
    public PropertiesMapToken()
    {
        super();
    }
}
