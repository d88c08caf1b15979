/*
 * Callback that is told of a property by its name and value.
 */
package unnamed;

public interface PropertyListener {
	public void onProperty(String name, String value);
}
