package ro.ixsanix.restaurant.modules.stockPda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestModule;

/**
 *  The purpose of this module is to make possible to have Stock modifications
 *  done easily, from a PDA.
 */
public class Module implements RestModule {

	@Override
	public final Collection getPanelDescriptors() {return null;}

	@Override
	public final void initialize(String[] args, Hashtable moduleInfo) {
		//activating "/stock" webapp
		try {
			Server server = (Server) moduleInfo.get("Runtime_Jetty_Key");
			// A missing or non-Server Runtime_Jetty_Key entry is caught by the last catch and only
			// logged, so startup continues without /stock.
			server.addWebApplication("/stock", "./webapps/stock/");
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
