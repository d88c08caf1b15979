/*
 * Process-wide beacon client holding the license request waiting to be sent and the listeners for
 * server replies. Its constructor loads or creates the install id, makes a new session id,
 * prepares a LicenseBeacon and builds the BeaconSenderThread, which the caller must start. That
 * thread reads the pending request fields and resets them after each send.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.FileUtils;

public final class LicenseBeaconClient {

	private static LicenseBeaconClient instance;
	public Thread senderThread = null;
	public List<ResponseListener> listeners = new ArrayList<>();
	ClientInfo pendingInfo;
	LicenseRequestType requestType = LicenseRequestType.NO_LICENSE_CHANGES;
	UUID resellerId;

	/**
	 * The sender thread picks up these three values on its next pass and then clears them.
	 */
	public final void setRequest(ClientInfo pendingInfo, LicenseRequestType requestType, UUID resellerId) {
		this.pendingInfo = pendingInfo;
		this.requestType = requestType;
		this.resellerId = resellerId;
	}

	/**
	 * Synchronized so that concurrent first calls create only one client and one sender thread.
	 */
	public static synchronized LicenseBeaconClient getInstance() {
		if (instance == null) {
			instance = new LicenseBeaconClient();
		}
		return instance;
	}

	private LicenseBeaconClient() {
		final Gson gson = new GsonBuilder().create();
		final String file2 = XmlLauncher.appDir + File.separator + "installid.json";
		final UUID installId = loadOrCreateInstallId(file2);
		final UUID sessionId = UUID.randomUUID();
		LicenseBeacon beacon = new LicenseBeacon();
		beacon.setInstallId(installId);
		beacon.setSystemInfo(SystemInfoProvider.systemInfo);
		UrlProvider urlProvider = new BeaconUrlProvider(sessionId);
		senderThread = new BeaconSenderThread(this, urlProvider, gson, installId, sessionId, beacon);
	}

	/**
	 * Returns the id stored as a JSON string in the file, or creates, stores and returns a random
	 * one. If reading or parsing fails the result is null, while a failed write still returns the
	 * new id.
	 */
	private static UUID loadOrCreateInstallId(String file) {
		UUID installId = null;
		try {
			if (new File(file).exists()) {
				final String idText = (String) JsonUtils.read(file, String.class);
				installId = UUID.fromString(idText);
			} else {
				installId = UUID.randomUUID();
				FileUtils.writeTextToFile(file, new Gson().toJson(installId.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installId;
	}
}
