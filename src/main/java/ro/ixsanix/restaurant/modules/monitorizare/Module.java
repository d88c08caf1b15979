/*
 * Adds the monitoring alert panel and, at start-up, points MonitorActions at the restaurant logic
 * singleton.
 */
package ro.ixsanix.restaurant.modules.monitorizare;

import unnamed.MonitorActions;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.RestModule;
import unnamed.PanelDescriptor;

public class Module implements RestModule
{
    /** Creates a new instance of monitorizare */
    public Module ()
    {
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public final Collection getPanelDescriptors ()
    {
        Vector panelDescriptors = new Vector ();

        // The panel class is given by name as a string, so this module does not reference it at
        // compile time.
        panelDescriptors.add (new PanelDescriptor ("ro.ixsanix.monitor.gui.AlertePanel", "Monitorizare"));
        return panelDescriptors;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public final void initialize (final String[] args, final Hashtable services)
    {
        // actionsImpl is static, so this assignment replaces any earlier value for the whole
        // process; args and services are not used.
        MonitorActions.actionsImpl = RestLogic.getInstance ();
    }
}
