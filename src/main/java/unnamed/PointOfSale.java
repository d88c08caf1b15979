package unnamed;

/** A point of sale, known outside by its code. */
public class PointOfSale {
    public final int id;
    public final String code;

    public PointOfSale(int id, String code) {
        this.id = id;
        // The code is how the point of sale is known outside.
        this.code = code;
    }
}
