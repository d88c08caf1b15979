/*
 * Source of settings that says whether it applies to a ClientInfo and supplies params, options,
 * filters, tags and a priority.
 */
package unnamed;

import java.util.Vector;

public interface SettingsSource {
	public boolean matches(ClientInfo clientInfo);
	public Vector<NameValue> getParams();
	public Vector<NameValue> getOptions();
	public Vector<NameValue> getFilters();
	public Vector<NameValue> getTags();
	public Integer getPriority();
}
