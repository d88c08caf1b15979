/*
 * Builds the beacon socket URL from the -licenceserverurl launch argument, or a default template,
 * by filling its #{sessionid} placeholder with this session's id, and logs the result.
 */
package unnamed;

import java.util.UUID;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

final class BeaconUrlProvider implements UrlProvider {

    private UUID sessionId;

	BeaconUrlProvider(UUID sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final String getUrl() {
	    final String url = AlephFormatter.str(ArgParser.getArg("-licenceserverurl", XmlLauncher.args,
			    "wss://licensing.example/beacon?sessionid=#{sessionid}"))
			    .arg("sessionid", sessionId)
			    .fmt();
	    Logger.logDebug(this, "SocketReaderLogic connecting to " + url);
	    return url;
    }
}
