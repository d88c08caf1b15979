package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for SettingsRecord.items.
 */
public final class ItemsListToken extends TypeToken<List<String>>
{
    /**
     * Gson's TypeToken takes List<String> from this subclass's generic superclass.
     */
    public ItemsListToken()
    {
        super();
    }
}
