package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Bean read and written by GroupedRecordTypeAdapter.
 */
public class GroupedRecord {
    /**
     * Gson reads and writes this with GroupsMapToken's type.
     */
    public Map<String, String> groups;
    public List<String> entries;
}
