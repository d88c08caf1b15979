package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for Settings.labels.
 */
public final class LabelMapAdapter extends TypeToken<Map<String, String>>
{
    public LabelMapAdapter()
    {
        super();
    }
}
