package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for GroupedRecord.groups.
 */
public final class GroupsMapToken extends TypeToken<Map<String, String>>
{
    /**
     * Gson's TypeToken takes Map<String, String> from this subclass's generic superclass.
     */
    public GroupsMapToken()
    {
        super();
    }
}
