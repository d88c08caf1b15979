/*
 * Handles each text message received on the beacon socket. It parses the text with the sender
 * thread's Gson into a LicenseBeaconResponse and passes it to every listener registered on the
 * beacon client. This happens only when both its install id and session id equal the sender's;
 * otherwise Application is told of the mismatch.
 */
package unnamed;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;
import ro.prinezo.utils.noarch.Logger;

final class BeaconResponseHandler implements TextProcessor {
	private BeaconSenderThread sender;

    BeaconResponseHandler(BeaconSenderThread nexus) {
        this.sender = nexus;
    }

    @Override
    public final String process(String inputText) {
        try {
            final LicenseBeaconResponse response = sender.gson.fromJson(inputText, LicenseBeaconResponse.class);
	        Logger.logDebug(this, "Reading LicenseBeaconResponse : " + response.toString());
            if (response.getInstallId().equals(sender.installId)) {
                if (response.getSessionId().equals(sender.sessionId)) {
                    sender.manager.listeners.stream().forEach(listener -> {
                        listener.onResponse(response);
                    });
                } else {
                    Application.reportMismatch();
                }
            } else {
                Application.reportMismatch();
            }

        } catch (Throwable t) {
            // Any failure, from parsing or from a response without ids, is printed and logged here
            // and never reaches the caller.
            t.printStackTrace();
	        Logger.logError(this, "json parse error?", t);
        }
        // Nothing is returned for any input, matched or not.
        return null;
    }
}
