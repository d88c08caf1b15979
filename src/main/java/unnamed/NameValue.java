/*
 * Plain mutable pair of a key and a value string, which can also be built empty.
 */
package unnamed;

public final class  NameValue {
	public String key;
	public String value;

	public NameValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public NameValue() {
	}
}
