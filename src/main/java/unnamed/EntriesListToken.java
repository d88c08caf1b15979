package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for GroupedRecord.entries.
 */
public final class EntriesListToken extends TypeToken<List<String>>
{
    public EntriesListToken()
    {
        // Subclassed so that Gson keeps the List<String> type argument at runtime.
        super();
    }
}
