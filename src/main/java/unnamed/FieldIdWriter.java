package unnamed;

/**
 * The name-table writer under the name some generated code uses.
 */
public interface FieldIdWriter extends JsonFieldWriter {
}
