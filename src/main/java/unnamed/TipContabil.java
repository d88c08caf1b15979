package unnamed;

/** An accounting type a payment type may be booked under. */
public class TipContabil {
    public int id;
    public String name;

    public TipContabil(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Shown by its name alone wherever the object is turned into text.
     */
    @Override
    public String toString() {
        return name;
    }
}
