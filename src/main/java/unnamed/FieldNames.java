package unnamed;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The inverse of FieldNameIndexAdapter's name table: NAMES[index] is the name the index stands
 * for. The table itself stays in FieldNameIndexAdapter.
 */
final class FieldNames {

    static final String[] NAMES = invert();

    @SuppressWarnings("unchecked")
    private static String[] invert() {
        try {
            // Reads the private static map by reflection, so renaming indexByName fails at class
            // load.
            Field field = FieldNameIndexAdapter.class.getDeclaredField("indexByName");
            field.setAccessible(true);
            Map<String, Integer> indexByName = (Map<String, Integer>) field.get(null);
            // Assumes the indexes run from 0 to size-1: a larger one throws, and a gap leaves a
            // null name.
            String[] names = new String[indexByName.size()];
            for (Map.Entry<String, Integer> entry : indexByName.entrySet()) {
                names[entry.getValue()] = entry.getKey();
            }
            return names;
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
