package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for ClientInfo.attributes, same type as StringMapToken.
 */
public final class AttributesTypeToken extends TypeToken<Map<String, String>>
{
    public AttributesTypeToken()
    {
        // The TypeToken constructor takes Map<String, String> from the declared supertype.
        super();
    }
}
