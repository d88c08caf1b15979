/*
 * Passes every object it receives to the exporter, together with the ExportType fixed at
 * construction.
 */
package unnamed;

/** Exports each object of one channel's event code. */
public class ExportListener implements ObjectListener {

    private final MemshareExporter exporter;
    private final ExportType type;

    public ExportListener(MemshareExporter exporter, ExportType type) {
        this.exporter = exporter;
        this.type = type;
    }

    @Override
    public void handleObject(Object object) {
        exporter.export(type, object);
    }
}
