package unnamed;

/** The section (category) product groups belong to. */
public class GroupRef {
    /**
     * Final, so a GroupRef keeps its section for life.
     */
    public final int id;

    public GroupRef(int id) {
        this.id = id;
    }
}
