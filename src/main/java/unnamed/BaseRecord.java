package unnamed;

/**
 * Base of the plain record types.
 */
public class BaseRecord {
}
