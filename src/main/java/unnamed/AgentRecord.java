package unnamed;

/** A sales agent or waiter (a row of the agents table). */
public class AgentRecord {

    public int id;
    public String name;

    public AgentRecord(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Swing lists show a record through toString, so they show it by name.
     */
    @Override
    public String toString() {
        return name;
    }
}
