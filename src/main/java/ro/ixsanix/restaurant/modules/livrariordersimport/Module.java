package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.DeliveryOrdersImporter;
import unnamed.RestModule;

/**
 * Entry point for the orders import module; it adds no panels of its own.
 */
public class Module
        implements RestModule {
    @Override
    public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
    public final void initialize(String[] args, Hashtable services) {
        // The flag is set before the initializer runs, so anything started by the initializer
        // already sees the import as enabled.
        LivrariMainPanel.ordersImportEnabled = true;
        DeliveryOrdersImporter.initialize();
    }
}
