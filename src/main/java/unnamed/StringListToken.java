/*
 * Gson type token for List<String>, with an explicit public no-argument constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<String>>
{
    public StringListToken()
    {
        super();
    }
}
