/*
 * Plain data holder with public mutable fields and no behaviour; its maps and list stay null until
 * assigned.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Bean read and written by SettingsTypeAdapter.
 */
public class Settings {
    public int primary;
    public int secondary;
    public Map<String, String> properties;
    public Map<String, String> options;
    public Map<String, String> labels;
    public List<String> entries;
    public String mode;
    public double scale;
    public String caption;
}
