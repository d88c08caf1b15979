/*
 * One shared EventDispatcherBase, created when the class loads, for events used across the whole
 * program.
 */
package unnamed;

/** The program-wide dispatcher of channel events. */
public final class EventDispatcher extends EventDispatcherBase {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }
}
