package unnamed;

/**
 * The name-table reader under the name some generated code uses.
 */
public interface JsonFieldReader extends CodeReader {
}
