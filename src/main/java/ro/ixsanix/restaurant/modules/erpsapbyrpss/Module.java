/*
 * Module entry point with no panels: initialize only calls ErpSapSyncService.getInstance() and
 * ignores the result, so the module's work depends on what obtaining that instance does.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ErpSapSyncService;
import unnamed.RestModule;

public class Module implements RestModule {
    @Override
    public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
    public final void initialize(String[] args, Hashtable services) {
        ErpSapSyncService.getInstance();
    }
}
