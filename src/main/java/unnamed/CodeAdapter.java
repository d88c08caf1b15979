package unnamed;

/**
 * Marker for the generated Gson adapters that encode member names through the name table.
 */
public interface CodeAdapter {
}
