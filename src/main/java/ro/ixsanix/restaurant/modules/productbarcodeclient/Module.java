/*
 * Sets up the barcode client when the module is initialized. It reads the server port (default
 * 9955) and the host from the startup arguments, then starts ProductBarcodeClientLogic on a tcp
 * URI built from them. Finally it installs a new BarcodeLookupHandler on the RestLogic singleton.
 * This module contributes no panels.
 */
package ro.ixsanix.restaurant.modules.productbarcodeclient;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.ArgParser;
import unnamed.BarcodeLookupHandler;
import unnamed.RestModule;

public class Module implements RestModule {

    public Module() {
    }

    @Override
    public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
    public final void initialize(String[] params, Hashtable services) {
        Integer serverPort = Integer.parseInt(ArgParser.getArg("-gsonclientbarcodeport", params, "9955"));
        String serverHost = ArgParser.getArg("-gsonclientbarcodeip", params);
        ProductBarcodeClientLogic.getFirstInstance("tcp://" + serverHost + ":" + serverPort, "barcode_server", "barcode_client", null);
        RestLogic.getInstance().barcodeLookupHandler = new BarcodeLookupHandler();
    }
}
