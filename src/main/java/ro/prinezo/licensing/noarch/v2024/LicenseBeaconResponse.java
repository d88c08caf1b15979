package ro.prinezo.licensing.noarch.v2024;

import java.io.Serializable;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * Server to client, communicate things back.
 */
public class LicenseBeaconResponse implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	private byte[] encryptedLicense;
	private String publicKeyByteArrayBase64;

	private byte[] symmetricalKeyEncrypted;
	private UUID installId;
	private UUID sessionId;
	private String installIdDetailsURL;

	public UUID getInstallId() {
		return installId;
	}

	public void setInstallId(UUID installId) {
		this.installId = installId;
	}

	public UUID getSessionId() {
		return sessionId;
	}

	public void setSessionId(UUID sessionId) {
		this.sessionId = sessionId;
	}

	String errorsFromServer;

	public String getErrorsFromServer() {
		return errorsFromServer;
	}

	public void setErrorsFromServer(String errorsFromServer) {
		this.errorsFromServer = errorsFromServer;
	}

	public String getInstallIdDetailsURL() {
		return installIdDetailsURL;
	}

	public void setInstallIdDetailsURL(String installIdDetailsURL) {
		this.installIdDetailsURL = installIdDetailsURL;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that alters it alters this
	 * response; getSymmetricalKeyEncrypted works the same way.
	 */
	public byte[] getEncryptedLicense() {
		return encryptedLicense;
	}

	public String getPublicKeyByteArrayBase64() {
		return publicKeyByteArrayBase64;
	}

	public byte[] getSymmetricalKeyEncrypted() {
		return symmetricalKeyEncrypted;
	}
}
