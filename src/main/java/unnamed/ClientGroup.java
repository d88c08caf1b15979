package unnamed;

/** A named group of clients. */
public class ClientGroup {

    /**
     * Kept as given, with no check for null or empty.
     */
    public String name;

    public ClientGroup(String name) {
        this.name = name;
    }
}
