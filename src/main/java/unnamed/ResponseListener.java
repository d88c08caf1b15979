/*
 * Callback that receives each beacon response accepted by BeaconResponseHandler.
 */
package unnamed;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;

public interface ResponseListener {
	public void onResponse(LicenseBeaconResponse response);
}
