/*
 * Sets up the NativeOnline integration. It reads port parameters and a title prefix from the
 * arguments and builds a NativeOnlineContext that holds the restaurant logic, the transaction
 * manager and the port settings. It then registers the context's listeners on the event bus and on
 * stock logic, and initializes and starts the context. It also contributes the NativeOnlineMain
 * panel.
 */
package ro.ixsanix.restaurant.modules.nativeonline;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;
import ro.ixsanix.stocks.StockLogic;

import unnamed.NativeOnlineContext;
import unnamed.NativeOnlineListener;
import unnamed.StockEventListener;
import unnamed.StockLevelListener;
import unnamed.RestModule;
import unnamed.PanelDescriptor;
import unnamed.EventDispatcherBase;
import unnamed.ArgParser;
import unnamed.TransactionManager;
import unnamed.EventBus;

public class Module extends EventDispatcherBase implements RestModule
{
    /** Creates a new instance of nativeonline */
    public Module ()
    {
    }
    
    //----------------------------------------------------------------------------------------------
    @Override
    public final Collection getPanelDescriptors ()
    {
        Vector panelDescriptors = new Vector ();

        panelDescriptors.add (new PanelDescriptor ("ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain", "NativeOnline"));
        return panelDescriptors;
    }
    
    //----------------------------------------------------------------------------------------------
    @Override
    public final void initialize (final String[] args, final Hashtable services)
    {
        String portParams = ArgParser.getArg ("-nativeonlineParams", args, "/dev/ttyS0=4800=1=casier1=eager");
        // replace removes every "/dev/" in the string, so the default becomes
        // "ttyS0=4800=1=casier1=eager", which also serves as the title prefix when -name is
        // absent.
        portParams = portParams.replace ("/dev/", "");
        String titlePrefix = ArgParser.getArg ("-name", args, portParams);

        NativeOnlineContext ctx = NativeOnlineContext.create ();
        {
            ctx.restLogic = RestLogic.getInstance ();
            ctx.transactions = TransactionManager.getInstance ();
        }

        NativeOnlineMain.titlePrefix = titlePrefix;

        // All three listeners are attached before start() runs, with 2, 100 and 101 passed to the
        // registration calls as given.
        EventBus.getInstance ().addListener (new NativeOnlineListener (ctx), 2);
        StockLogic.getInstance ().addObjectListener (new StockEventListener (ctx), 100);
        StockLogic.getInstance ().addObjectListener (new StockLevelListener (ctx), 101);

        // portSettings holds the stripped parameters and is assigned before initialize() and
        // start().
        ctx.portSettings = portParams;
        ctx.initialize ();
        ctx.start ();
    }
}
