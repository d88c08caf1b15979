package unnamed;

import java.util.Collection;
import java.util.Hashtable;

/** A module the launcher creates by class name: it is initialised, then its panels become tabs. */
public interface RestModule {

    /** The {@link PanelDescriptor}s of the module's tabs, or null. */
    Collection getPanelDescriptors();

    /** Called once with the launcher's argument array and its services ("Runtime_Jetty_Key"). */
    void initialize(String[] args, Hashtable services);
}
