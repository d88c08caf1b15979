/*
 * Public-field data holder without behaviour; its maps and list are null and its numbers zero
 * until assigned.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Bean read and written by SettingsRecordTypeAdapter.
 */
public class SettingsRecord {
    public String title;
    public List<String> items;
    public Map<String, String> properties;
    public Map<String, String> options;
    public int index;
    public int mode;
    public double amount;
}
