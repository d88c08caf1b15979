/*
 * Carries the licensing server's reply to a beacon: an encrypted license, a public key as Base64
 * text, an encrypted symmetric key, install and session ids, a details link and error text. The
 * license and the two key fields have getters only; inside this class only fromJson assigns them.
 * toJson and fromJson map each field to a numeric id through the given name writer and reader, and
 * both must use the same id per field. The install id uses the same id, 223, as in LicenseBeacon.
 */
package ro.prinezo.licensing.noarch.v2024;

import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;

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

	/**
	 * Package-private, unlike the other fields, so classes in this package can read or set it
	 * directly as well as through the accessors.
	 */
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
	 * Returns the stored array itself, not a copy, so a caller that changes it changes this
	 * response; the same holds for getSymmetricalKeyEncrypted.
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

	/**
	 * Writes the same object plain Gson writes for a response; the field names come from the
	 * name table through nameWriter.
	 */
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter nameWriter) throws IOException {
		// Byte arrays and UUIDs go through the adapters for their types. The three String fields
		// are written straight with out.value, which writes a JSON null when the string is null.
		out.beginObject();
		nameWriter.writeId(out, 464);
		GsonAdapters.adapterFor(gson, byte[].class, encryptedLicense).write(out, encryptedLicense);
		nameWriter.writeId(out, 98);
		out.value(publicKeyByteArrayBase64);
		nameWriter.writeId(out, 534);
		GsonAdapters.adapterFor(gson, byte[].class, symmetricalKeyEncrypted).write(out, symmetricalKeyEncrypted);
		nameWriter.writeId(out, 223);
		GsonAdapters.adapterFor(gson, UUID.class, installId).write(out, installId);
		nameWriter.writeId(out, 314);
		GsonAdapters.adapterFor(gson, UUID.class, sessionId).write(out, sessionId);
		nameWriter.writeId(out, 207);
		out.value(installIdDetailsURL);
		nameWriter.writeId(out, 138);
		out.value(errorsFromServer);
		out.endObject();
	}

	/**
	 * Reads what toJson writes; unknown names are skipped.
	 */
	public void fromJson(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
		// Strings are read with Gson's String adapter, the counterpart to out.value in toJson. An
		// absent id leaves its field unchanged, and a repeated id keeps the last value read.
		in.beginObject();
		while (in.hasNext()) {
			switch (nameReader.readId(in)) {
			case 464:
				encryptedLicense = gson.getAdapter(byte[].class).read(in);
				break;
			case 98:
				publicKeyByteArrayBase64 = gson.getAdapter(String.class).read(in);
				break;
			case 534:
				symmetricalKeyEncrypted = gson.getAdapter(byte[].class).read(in);
				break;
			case 223:
				installId = gson.getAdapter(UUID.class).read(in);
				break;
			case 314:
				sessionId = gson.getAdapter(UUID.class).read(in);
				break;
			case 207:
				installIdDetailsURL = gson.getAdapter(String.class).read(in);
				break;
			case 138:
				errorsFromServer = gson.getAdapter(String.class).read(in);
				break;
			default:
				// Ids not known here are skipped together with their whole value, so an object
				// with extra fields still reads.
				in.skipValue();
			}
		}
		in.endObject();
	}
}
