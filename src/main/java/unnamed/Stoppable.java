package unnamed;

/** A tab that releases what it holds when the main window closes. */
public interface Stoppable {

    /**
     * Should release what the tab holds; called when the main window closes.
     */
    void stop();
}
