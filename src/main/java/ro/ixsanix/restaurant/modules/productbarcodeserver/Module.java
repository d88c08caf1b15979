/*
 * Starts the barcode lookup server when the module is initialized. It reads a port, a
 * reference-only flag and a type name from the startup arguments and hands them to
 * ProductBarcodeLogic.getFirstInstance. This module contributes no panels.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ArgParser;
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
        Integer serverPort = Integer.parseInt(ArgParser.getArg("-gsonserverbarcodeport", params, "9955"));
        Boolean gsonserverbarcodereferenceonly = Boolean.parseBoolean(ArgParser.getArg("-gsonserverbarcodereferenceonly", params, "false"));
        String gsonserverbarcodetype = ArgParser.getArg("-gsonserverbarcodetype", params, "local");
        // The type is appended to both channel names, so the default type gives
        // barcode_client_local and barcode_server_local.
        ProductBarcodeLogic.getFirstInstance("tcp://localhost:33335", "barcode_client_" + gsonserverbarcodetype, "barcode_server_" + gsonserverbarcodetype, serverPort, gsonserverbarcodereferenceonly);
    }
}
