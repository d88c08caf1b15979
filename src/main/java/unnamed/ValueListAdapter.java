package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for AttributeBundle.values.
 */
public final class ValueListAdapter extends TypeToken<List<String>>
{
    public ValueListAdapter()
    {
        super();
    }
}
