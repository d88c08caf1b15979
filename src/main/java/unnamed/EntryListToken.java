package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for Settings.entries.
 */
public final class EntryListToken extends TypeToken<List<String>>
{
    public EntryListToken()
    {
        // Subclassed so that Gson keeps the List<String> type argument at runtime.
        super();
    }
}
