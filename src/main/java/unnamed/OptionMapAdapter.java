package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for Settings.options.
 */
public final class OptionMapAdapter extends TypeToken<Map<String, String>>
{
    public OptionMapAdapter()
    {
        super();
    }
}
