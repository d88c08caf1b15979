package unnamed;

/** The product catalogue's dispatcher: code 2 when products change. */
public final class EventBus extends EventDispatcher2 {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
