package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for Settings.options.
 */
public final class OptionMapToken extends TypeToken<Map<String, String>>
{
    /**
     * The subclass keeps the generic map type readable by Gson at runtime.
     */
    public OptionMapToken()
    {
        super();
    }
}
