/*
 * Mounts the web application found in ./webapps/pda/ at context path /pda on the Jetty Server
 * stored in the services table under Runtime_Jetty_Key.
 */
package ro.ixsanix.restaurant.modules.pda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestModule;

public class Module implements RestModule {

    @Override
	public final Collection getPanelDescriptors() {
        // Returns null, so this module adds no panels.
        return null;
    }

    @SuppressWarnings ("unchecked")
    @Override
	public final void initialize(String[] parameters, Hashtable services) {
        // If the key is absent or maps to something that is not a Server, the resulting runtime
        // exception falls to the generic catch and is only logged.
        try {
            ((Server) services.get("Runtime_Jetty_Key")).addWebApplication("/pda", "./webapps/pda/");
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.logException(this, illegalArgumentException);
        } catch (IOException iOException) {
            Logger.logException(this, iOException);
        } catch (Exception ex) {
            Logger.logException(this, ex);
        }
    }
}
