package unnamed;

import java.io.IOException;

import com.google.gson.Gson;

import ro.prinezo.utils.noarch.Logger;

/** Exports the objects of the configured channels to memshare, as JSON; the module shares one {@link #instance}. */
public class MemshareExporter {

    public static MemshareExporter instance;

    private final Gson gson = new Gson();

    public void export(ExportType type, Object data) {
        try {
            // Failures are logged, not thrown, so the caller goes on and that export is lost.
            MemshareClient.export(type.channel, gson.toJsonTree(data));
        } catch (IOException e) {
            Logger.logError(this, "Export on " + type.channel + " failed", e);
        }
    }
}
