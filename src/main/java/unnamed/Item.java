/*
 * A keyed item holding a public count and string attributes keyed by Country, kept in a
 * synchronized, insertion-ordered map. key is transient, so serialization that honours transient
 * skips it.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Item {
	
	public transient String key;
	public int count;
	
	private Map<Country, String> attributes;
	
	public Item() {
		this.attributes = Collections.synchronizedMap(new LinkedHashMap<Country, String>());
		Collections.synchronizedMap(new LinkedHashMap<Object, Object>());
	}

	public final void setAttribute(Country proprietate, String valoare) {
		this.attributes.put(proprietate, valoare);
	}

	
}
