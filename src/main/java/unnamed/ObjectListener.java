package unnamed;

/** Told of an event code's object (a sale, a stock movement, a message). */
public interface ObjectListener {

    /**
     * The object's type depends on which event code sent it.
     */
    void handleObject(Object object);
}
