/*
 * Supplies TipContabil items as a vector and looks one up by id.
 */
package unnamed;

import java.util.Vector;

public interface TipContabilSource {
    Vector getTipContabilItems();

    TipContabil getTipContabil(int id);
}
