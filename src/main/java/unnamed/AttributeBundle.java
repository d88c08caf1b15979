package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Bean read and written by AttributeBundleTypeAdapter.
 */
public class AttributeBundle {
    /**
     * No constructor sets them, so a new bundle has both fields null.
     */
    public Map<String, String> attributes;
    public List<String> values;
}
