/*
 * Holds the request a client sends to the licensing server: install and reseller ids, client info,
 * a request type and a map of system parameters keyed by ParamKey. toJson and fromJson give a
 * streaming JSON form in which each field name is written and read as a numeric id through the
 * given FieldIdWriter and FieldIdReader. The two methods must therefore keep the same id for each
 * field.
 */
package ro.prinezo.licensing.noarch.v2024;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.ClientInfo;
import unnamed.EnumMapTypeToken;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.ParamKey;

/**
 * Client to server, phoning home
 */
public class LicenseBeacon implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	private UUID installId;
	private UUID resellerId;
	private ClientInfo licenseRequest;
	LicenseRequestType licenseRequestType;

	public LicenseBeacon() {
		// Starts with an empty map so a new beacon has system info even if setSystemInfo is never
		// called; fromJson replaces it only when the system info id is present.
		systemInfo = new HashMap<>();
	}

	public UUID getInstallId() {
		return installId;
	}

	public void setInstallId(UUID installId) {
		this.installId = installId;
	}

	public void setSystemInfo(Map<ParamKey, String> systemInfo) {
		// Keeps the caller's map itself rather than a copy, so later changes the caller makes to
		// that map show in this beacon.
		this.systemInfo = systemInfo;
	}

	public void setLicenseRequest(ClientInfo licenseRequest) {
		this.licenseRequest = licenseRequest;
	}

	public LicenseRequestType getLicenseRequestType() {
		return licenseRequestType;
	}

	public void setLicenseRequestType(LicenseRequestType licenseRequestType) {
		this.licenseRequestType = licenseRequestType;
	}

	private Map<ParamKey, String> systemInfo;

	public UUID getResellerId() {
		return resellerId;
	}

	public void setResellerId(UUID resellerId) {
		this.resellerId = resellerId;
	}

	/**
	 * Writes the same object plain Gson writes for a beacon; the field names come from the name
	 * table through nameWriter.
	 */
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter nameWriter) throws IOException {
		// Fields go out in a fixed order, each id written just before its value. fromJson matches
		// by id, not by position, so the order may change as long as each id stays paired with the
		// same field.
		out.beginObject();
		nameWriter.writeId(out, 223);
		GsonAdapters.adapterFor(gson, UUID.class, installId).write(out, installId);
		nameWriter.writeId(out, 403);
		GsonAdapters.adapterFor(gson, UUID.class, resellerId).write(out, resellerId);
		nameWriter.writeId(out, 116);
		GsonAdapters.adapterFor(gson, ClientInfo.class, licenseRequest).write(out, licenseRequest);
		nameWriter.writeId(out, 262);
		GsonAdapters.adapterFor(gson, LicenseRequestType.class, licenseRequestType).write(out, licenseRequestType);
		nameWriter.writeId(out, 153);
		// A TypeToken instance is passed instead of a class literal so the adapter sees the map's
		// generic key and value types, which a Class object cannot carry.
		GsonAdapters.adapterFor(gson, new EnumMapTypeToken(), systemInfo).write(out, systemInfo);
		out.endObject();
	}

	/**
	 * Reads what toJson writes; unknown names are skipped.
	 */
	@SuppressWarnings("unchecked")
	public void fromJson(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
		// Fields are assigned as their ids arrive. A field whose id is absent keeps its current
		// value, and a repeated id leaves the last value read.
		in.beginObject();
		while (in.hasNext()) {
			switch (nameReader.readId(in)) {
			case 223:
				installId = gson.getAdapter(UUID.class).read(in);
				break;
			case 403:
				resellerId = gson.getAdapter(UUID.class).read(in);
				break;
			case 116:
				licenseRequest = gson.getAdapter(ClientInfo.class).read(in);
				break;
			case 262:
				licenseRequestType = gson.getAdapter(LicenseRequestType.class).read(in);
				break;
			case 153:
				systemInfo = gson.getAdapter(new EnumMapTypeToken()).read(in);
				break;
			default:
				// Values under ids not handled above are skipped whole, so an object carrying
				// extra ids still reads without error.
				in.skipValue();
			}
		}
		in.endObject();
	}
}
