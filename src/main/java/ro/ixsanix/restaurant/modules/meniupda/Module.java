/*
 * Publishes the web application in ./webapps/meniupda/ under the /meniupda context path of the
 * Jetty server that the host passes in the services table.
 */
package ro.ixsanix.restaurant.modules.meniupda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestModule;

public class Module implements RestModule
{
    /** Creates a new instance of meniupda */
    public Module ()
    {
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final Collection getPanelDescriptors ()
    {
        return null;
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void initialize (String[] args, Hashtable services)
    {
        try
        {
            // The key must map to a Server. A missing key gives null and then a
            // NullPointerException, and a wrong type gives a ClassCastException; the last catch
            // logs both.
            Server jetty = (Server) services.get ("Runtime_Jetty_Key");
            // The directory path is relative, so it resolves against the process working
            // directory.
            jetty.addWebApplication ("/meniupda", "./webapps/meniupda/");
        }
        catch (IllegalArgumentException illegalArgumentException)
        {
            Logger.logException (this, illegalArgumentException);
        }
        catch (IOException ioException)
        {
            Logger.logException (this, ioException);
        }
        catch (Exception exception)
        {
            Logger.logException (this, exception);
        }

    }
}
