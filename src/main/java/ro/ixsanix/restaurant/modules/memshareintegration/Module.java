/*
 * Starts the memshare export when the module starts. It reads server, login, owner, channel and
 * title settings from the command-line arguments, configures and connects MemshareClient, and
 * registers one ExportListener per recognised export channel with the EventDispatcher. Both title
 * arguments are required: without them the module only shows a configuration error and logs it. If
 * the connection fails, it only logs. Every listener it registers shares the single
 * MemshareExporter.instance.
 */
package ro.ixsanix.restaurant.modules.memshareintegration;

import java.util.Collection;
import java.util.Hashtable;

import ro.prinezo.utils.noarch.Logger;

import unnamed.MemshareClient;
import unnamed.ExportType;
import unnamed.MemshareExporter;
import unnamed.ExportListener;
import unnamed.EventDispatcher;
import unnamed.RestModule;
import unnamed.ArgParser;
import unnamed.DialogTitles;
import unnamed.Notifier;

public class Module implements RestModule
{
    /** Creates a new instance of memshareIntegration */
    public Module ()
    {
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final Collection getPanelDescriptors ()
    {
        // Returns null instead of a collection, so this module supplies no panel descriptor.
        return null;
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void initialize (String[] args, Hashtable services)
    {
        String ipServer = ArgParser.getArg ("-ipserver", args);
        String username = ArgParser.getArg ("-username", args);
        String password = ArgParser.getArg ("-password", args);
        String owner = ArgParser.getArg ("-owner", args);
        String exportChannels = ArgParser.getArg ("-exportchannels", args, "");

        String levelOneTitle = ArgParser.getArg ("-levelOneTitle", args);
        String levelTwoTitle = ArgParser.getArg ("-levelTwoTitle", args);
        // The client is configured before the title check, so it is configured even when the
        // module then declines to start.
        MemshareClient.configure (ipServer, username, password, owner);

        if (levelOneTitle != null && levelTwoTitle != null)
        {
            MemshareClient.setLevelOneTitle (levelOneTitle);
            MemshareClient.setLevelTwoTitle (levelTwoTitle);

            MemshareClient.connect ();

            if (MemshareClient.isConnected ())
            {
                // Channels are separated by dashes, for example "a-b" gives two channels; without
                // -exportchannels there is none to register.
                String[] channels = exportChannels.split ("-");

                // The exporter is created only when none exists yet; a repeated initialize reuses
                // the same instance, and all listeners point at it.
                if (MemshareExporter.instance == null)
                {
                    MemshareExporter.instance = new MemshareExporter ();
                }

                for (String exChan : channels)
                {
                    // Each dash-separated name is looked up as an ExportType. A name that does not
                    // match is only logged, and the remaining channels still register.
                    ExportType exportType = ExportType.forName (exChan);
                    if (exportType != null)
                    {
                        // Each listener is subscribed to the event type carried by its own
                        // ExportType.
                        EventDispatcher.getInstance ().addObjectListener (new ExportListener (MemshareExporter.instance, exportType),
                                                                exportType.eventType);
                    }
                    else
                    {
                        Logger.logDebug (MemshareExporter.instance, "ExportType '" + exChan + "' not defined\n");
                    }
                }
            }
            else
            {
                System.out.println ("Not connected to memshare !");
                Logger.logDebug (this, "Not connected to memshare !");
            }
        }
        else
        {
            Notifier.showMessage (DialogTitles.configError, "Setati level one si two - Modul MemshareIntegration", "Modulul nu poate fi pornit");
            Logger.logDebug (this, "Modul MemshareIntegration levelOneTitle / levelTwoTitle nesetat - nu se face export");
        }
    }
}
