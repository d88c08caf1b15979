package unnamed;

/** The program-wide dispatcher of channel events. */
public final class EventDispatcher extends EventDispatcher2 {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }
}
