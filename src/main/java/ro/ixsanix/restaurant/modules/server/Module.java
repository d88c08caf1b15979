/*
 * Mounts ./lib/ as web application /lib on the Jetty server stored in moduleInfo, and contributes
 * no panels.
 */
package ro.ixsanix.restaurant.modules.server;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestModule;

public class Module implements RestModule {

	@Override
	public final Collection getPanelDescriptors() {return null;}

	@Override
	public final void initialize(String[] args, Hashtable moduleInfo) {
		//activating folder /lib
		try {
			// Without a Runtime_Jetty_Key entry server is null; the resulting NullPointerException
			// reaches the last catch and is only logged.
			Server server = (Server) moduleInfo.get("Runtime_Jetty_Key");
			server.addWebApplication("/lib", "./lib/");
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
