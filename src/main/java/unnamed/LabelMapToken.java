package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for Settings.labels.
 */
public final class LabelMapToken extends TypeToken<Map<String, String>>
{
    /**
     * Gson's TypeToken takes Map<String, String> from this subclass's generic superclass.
     */
    public LabelMapToken()
    {
        super();
    }
}
