package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for SettingsRecord.options.
 */
public final class OptionsMapToken extends TypeToken<Map<String, String>>
{
    /**
     * Subclassing keeps Map<String, String> visible to Gson at runtime.
     */
    public OptionsMapToken()
    {
        super();
    }
}
