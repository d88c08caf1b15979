/*
 * Named container that keeps Item objects in a synchronized, insertion-ordered map keyed by each
 * item's key, plus string attributes keyed by Country. addItem replaces any earlier item stored
 * under the same key, and getItem returns null for an unknown key.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ItemRegistry {

	public String name;
	private Map<String, Item> itemsByName;
	private Map<Country, String> attributes;

	public ItemRegistry() {
		this.attributes = Collections.synchronizedMap(new LinkedHashMap<Country, String>());
		this.itemsByName = Collections.synchronizedMap(new LinkedHashMap<String, Item>());
		Collections.synchronizedMap(new LinkedHashMap<Object, Object>());
	}

	public final void setAttribute(Country key, String value) {
		attributes.put(key, value);
	}

	public final void addItem(Item item) {
		itemsByName.put(item.key, item);
	}

	public final Item getItem(String key) {
		return itemsByName.get(key);
	}
}
