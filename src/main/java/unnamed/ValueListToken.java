package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for AttributeBundle.values.
 */
public final class ValueListToken extends TypeToken<List<String>>
{
    public ValueListToken()
    {
        // Gson takes the List<String> type from this subclass's type argument.
        super();
    }
}
