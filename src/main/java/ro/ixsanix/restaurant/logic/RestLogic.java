package ro.ixsanix.restaurant.logic;

import unnamed.EventDispatcher2;

/** The restaurant's logic and its dispatcher; other dispatchers {@link #register} to reach its listeners. */
public final class RestLogic extends EventDispatcher2 {

    private static final RestLogic INSTANCE = new RestLogic();

    private RestLogic() {
    }

    public static RestLogic getInstance() {
        return INSTANCE;
    }

    /** Joins {@code dispatcher}'s notifications to this logic's listeners. */
    public void register(EventDispatcher2 dispatcher) {
        dispatcher.setForward(this);
    }
}
