/*
 * Registers the delivery panel and copies command-line settings into static fields of
 * LivrariMainPanel, which the panel reads later. Locations and sections come from comma-separated
 * arguments; the remaining arguments are booleans.
 */
package ro.ixsanix.restaurant.modules.erpsales;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.RestModule;
import unnamed.PanelDescriptor;
import unnamed.ArgParser;
import unnamed.Application;

public class Module implements RestModule {
    @Override
    public final Collection getPanelDescriptors() {
        Vector vector = new Vector();
        vector.add(new PanelDescriptor("ro.ixsanix.restaurant.gui.erpsales.ErpMainPanel", "Livrari"));
        return vector;
    }

    @Override
    public final void initialize(String[] args, Hashtable services) {
        String s = ArgParser.getArg("-livrarilocations", args, "");
        // The argument value is split on commas, e.g. "a,b" gives two entries; an absent argument
        // yields the split of an empty string.
        Vector locations = Application.split(s, ',');
        s = ArgParser.getArg("-livrarisectii", args, "");
        Vector sections = Application.split(s, ',');
        LivrariMainPanel.locations = locations;
        LivrariMainPanel.sections = sections;
        // The -controller argument defaults to true, so nonController is false unless the value
        // parses as false; Boolean.valueOf treats anything other than "true" (any case) as false.
        LivrariMainPanel.nonController = !Boolean.valueOf(ArgParser.getArg("-controller", args, "true"));
        LivrariMainPanel.marcajOnly = Boolean.valueOf(ArgParser.getArg("-marcajonly", args, "false"));
        LivrariMainPanel.livrariRefresh = Boolean.valueOf(ArgParser.getArg("-livrarirefresh", args, "false"));
    }
}
