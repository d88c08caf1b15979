package unnamed;

/**
 * The name-table reader under the name some generated code uses; FieldNameIndexAdapter is it.
 */
public interface FieldIdReader extends JsonFieldReader {
}
