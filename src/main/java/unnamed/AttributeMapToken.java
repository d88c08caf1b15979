/*
 * A TypeToken subclass that fixes Map<String, String>, so Gson can read that generic type at
 * runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for AttributeBundle.attributes.
 */
public final class AttributeMapToken extends TypeToken<Map<String, String>>
{
    public AttributeMapToken()
    {
        super();
    }
}
