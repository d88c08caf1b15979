/*
 * Declares the public integer constants STATE_TWO and STATE_THREE, with the values 2 and 3.
 */
package unnamed;

public final class StateCodes {

	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;

	static {
		int[] values = {1, 2, 3};
	}
}
