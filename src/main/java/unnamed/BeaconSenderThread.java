/*
 * Background thread that keeps sending the client's LicenseBeacon as JSON over a web socket. Each
 * pass reads the pending request, request type and reseller id from the shared
 * LicenseBeaconClient. It sends at most once a minute unless a request is pending, then resets
 * those fields so each request goes out once. Replies arrive through a BeaconResponseHandler,
 * which checks them against this thread's install and session ids.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.UUID;

import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.Logger;

final class BeaconSenderThread extends Thread {
    private UrlProvider provider;
    private LicenseBeacon pendingBeacon;
    final UUID sessionId;
    final UUID installId;
    final Gson gson;
    final LicenseBeaconClient manager;

    BeaconSenderThread(LicenseBeaconClient manager, UrlProvider urlProvider, Gson gson, UUID installId, UUID sessionId, LicenseBeacon pendingBeacon) {
        super();
        this.manager = manager;
        this.provider = urlProvider;
        this.gson = gson;
        this.installId = installId;
        this.sessionId = sessionId;
        this.pendingBeacon = pendingBeacon;
    }

    @Override
    public final void run() {
        WebSocketManager socketManager = new WebSocketManager(provider, new BeaconResponseHandler(this));
        try {
            // The first send waits ten seconds after start. An interrupt only cuts this or any
            // later sleep short, and the loop has no exit.
            Thread.sleep(10000);
        } catch (InterruptedException ex) {
        }
        long lastMessageSendTime = System.currentTimeMillis();
        while (true) {
            pendingBeacon.setLicenseRequestType(manager.requestType);
            // A pending request moves the due time to now, so it goes out on this pass instead of
            // waiting out the minute.
            if (manager.pendingInfo != null) {
                pendingBeacon.setLicenseRequest(manager.pendingInfo);
                pendingBeacon.setResellerId(manager.resellerId);
                lastMessageSendTime = System.currentTimeMillis();
            }
            final boolean mustSend = System.currentTimeMillis() >= lastMessageSendTime;
            if (mustSend) {
                final String message = gson.toJson(pendingBeacon);

                if (socketManager.socket == null) {
                    Logger.logWarning(WebSocketManager.class.getName(), "current Socket is NULL !! ");
                } else {
                    Logger.logInfo(WebSocketManager.class.getName(), "Actually sending message : " + message);
                    socketManager.socket.sendText(message);
                }
                // Example: a send at time T sets the next due time to T + 60000 ms; with 5 s
                // polling that comes about twelve passes later. The timer and request fields are
                // reset even when the socket was null.
                lastMessageSendTime = System.currentTimeMillis() + 1 * 60 * 1000;
                manager.pendingInfo = null;
                manager.requestType = LicenseRequestType.NO_LICENSE_CHANGES;
                manager.resellerId = null;
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ex) {
            }
        }
    }
}
