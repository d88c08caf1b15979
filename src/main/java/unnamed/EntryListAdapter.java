package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for Settings.entries.
 */
public final class EntryListAdapter extends TypeToken<List<String>>
{
    public EntryListAdapter()
    {
        super();
    }
}
