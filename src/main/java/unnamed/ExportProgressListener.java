package unnamed;

import java.awt.Component;
import java.awt.Cursor;

/** Follows an export's progress on the screen it was started from: the wait cursor until every row is written. */
public class ExportProgressListener {

    private final Component component;

    public ExportProgressListener(Component component) {
        this.component = component;
    }

    /** {@code done} of {@code total} rows are written. */
    public void progress(int done, int total) {
        // Once done reaches total, the default cursor returns; 0 of 0 shows no wait cursor.
        component.setCursor(Cursor.getPredefinedCursor(done < total ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }
}
