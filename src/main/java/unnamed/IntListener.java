package unnamed;

/** Told that the state behind an event code changed. */
public interface IntListener {

    /**
     * Gets no value; the listener rereads the state itself.
     */
    void refresh();
}
