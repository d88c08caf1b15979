/*
 * Registers one panel with the application, the PontajPanel class under the title "Pontaj";
 * initialize ignores its parameters and services and sets nothing up.
 */
package ro.ixsanix.restaurant.modules.pontaj;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.PanelDescriptor;
import unnamed.RestModule;

public class Module implements RestModule {

    public Module() {
    }

    @Override
    public final Collection getPanelDescriptors() {
        Collection result = new Vector();
        result.add(new PanelDescriptor("ro.ixsanix.pontaj.gui.PontajPanel", "Pontaj"));
        return result;
    }

    @Override
    public final void initialize(String[] params, Hashtable services) {

    }
}
