/*
 * Declares the public integer constant FLAG_ONE, whose value is 1.
 */
package unnamed;

public final class FlagCodes {
	
	public static final int FLAG_ONE = 1;

	static {
		int[] values = {1, 2};
	}
}
