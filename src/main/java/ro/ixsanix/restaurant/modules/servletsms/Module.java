/*
 * Mounts ./webapps/servletSms/ at /servletSms on the Jetty server from moduleInfo, but only when
 * the -url argument passes Validators.correctString; otherwise initialize does nothing, and no
 * panels are offered.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.ArgParser;
import unnamed.RestModule;

@Deprecated
public class Module implements RestModule {

	@Override
	public final Collection getPanelDescriptors() {return null;}

	@Override
	public final void initialize(String[] args, Hashtable moduleInfo) {
        if(Validators.correctString(ArgParser.getArg("-url", args, null))) {
			//activating "/servletSms" webapp
    		try {
    			// Any failure here, including a null server when the key is absent, is logged and
    			// does not stop startup.
    			Server server = (Server) moduleInfo.get("Runtime_Jetty_Key");
    			server.addWebApplication("/servletSms", "./webapps/servletSms/");
    		} catch (IllegalArgumentException e) {
    			Logger.logException(this, e);
    		} catch (IOException e) {
    			Logger.logException(this, e);
    		}
    		catch (Exception e) {
    			Logger.logException(this, e);
    		}
        }
	}
}
