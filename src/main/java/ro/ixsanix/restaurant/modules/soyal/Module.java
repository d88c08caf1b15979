package ro.ixsanix.restaurant.modules.soyal;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ArgParser;
import unnamed.InterfaceFactory;
import unnamed.RestModule;
import unnamed.SerialReaderThread;

/**
 * Access control on a line of Soyal controllers: -soyalport (the port, relative to /dev), -soyalreaders
 * (node=reader class=reader on the node,...), -soyalabonamente (the accepted subscription types, comma-separated),
 * -soyaldeduct (true: entry readers take an entry off the subscription).
 */
public class Module implements RestModule {

    @Override
    public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
    public final void initialize(String[] args, Hashtable services) {
        String port = ArgParser.getArg("-soyalport", args, "/dev/ttyS1").replace("/dev/", "");
        InterfaceFactory.deductOnEntry = Boolean.parseBoolean(ArgParser.getArg("-soyaldeduct", args, "false"));
        SerialReaderThread thread = new SerialReaderThread(port, ArgParser.getArg("-soyalreaders", args, ""),
                ArgParser.getArg("-soyalabonamente", args, ""));
        thread.setName("soyalReaderThread");
        thread.start();
    }
}
