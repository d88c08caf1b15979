package unnamed;

import ro.ixsanix.restaurant.logic.RestLogic;

/** The logic the monitoring screen reads its events through; set by the monitorizare module. */
public final class MonitorActions {

    private MonitorActions() {
    }

    public static RestLogic actionsImpl;
}
