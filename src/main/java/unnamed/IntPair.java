package unnamed;

/**
 * Bean read and written by IntPairTypeAdapter.
 */
public class IntPair {
    /**
     * Integer rather than int, so either one may be null.
     */
    public Integer first;
    public Integer second;
}
