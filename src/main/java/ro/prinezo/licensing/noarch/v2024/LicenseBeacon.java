package ro.prinezo.licensing.noarch.v2024;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.LicenseRequest;
import unnamed.ParamKey;

/**
 * Client to server, phoning home
 */
public class LicenseBeacon implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * Both identifiers stay null until their setters run; nothing here gives them a value.
	 */
	private UUID installId;
	private UUID resellerId;
	private LicenseRequest licenseRequest;
	LicenseRequestType licenseRequestType;

	public LicenseBeacon() {
		// Starts empty rather than null, so a beacon sent without setSystemInfo still carries a
		// map.
		systemInfo = new HashMap<>();
	}

	public UUID getInstallId() {
		return installId;
	}

	public void setInstallId(UUID installId) {
		this.installId = installId;
	}

	/**
	 * Keeps the caller's map itself, so later changes to it show up here; passing null replaces
	 * the empty default.
	 */
	public void setSystemInfo(Map<ParamKey, String> systemInfo) {
		this.systemInfo = systemInfo;
	}

	public void setLicenseRequest(LicenseRequest licenseRequest) {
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
}
