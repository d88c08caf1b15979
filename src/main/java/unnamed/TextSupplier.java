package unnamed;

/**
 * Supplies a String on demand, without arguments.
 */
public interface TextSupplier {
	public String getText(); // function that needs 0 args to produce a String
}
