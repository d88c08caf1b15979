package unnamed;

import java.util.Map;
import java.util.TimerTask;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.prinezo.utils.noarch.Logger;

/**
 * Asks the e-Factura status of the configuration's reference: a GET of {@code statusUrl} (its {@code #{reference}}
 * is the reference) with {@code requestProperties} as headers; the answer is kept in the service and logged.
 * Without a reference nothing is sent.
 */
public class EFacturaStatusTask extends TimerTask {

    private final EFacturaService service;

    public EFacturaStatusTask(EFacturaService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Read once per run, so a configuration replaced during the run is not mixed with the old
        // one.
        EFacturaServiceConfiguration config = service.config;
        String reference = config.getReference();
        if (reference == null) {
            return;
        }
        String url = AlephFormatter.str(config.getStatusUrl()).arg("reference", reference).fmt();
        // With no request properties, the request carries no extra headers.
        Map<String, String> headers = config.getRequestProperties() != null ? config.getRequestProperties() : Map.of();
        String answer = HttpClient.fetch(url, headers);
        // A null answer keeps the previous status instead of clearing it.
        if (answer != null) {
            service.lastStatus = answer;
            Logger.logInfo(this, "e-Factura status of " + reference + ": " + answer);
        }
    }
}
