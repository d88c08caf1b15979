package unnamed;

/**
 * The name-table writer under the name some generated code uses; a few generated adapters also
 * carry it as a marker, which works because the writer has no abstract method.
 */
public interface JsonFieldWriter extends CodeWriter {
}
