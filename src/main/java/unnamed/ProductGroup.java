package unnamed;

/** A group of products (a subcategory). */
public class ProductGroup {
    public final int id;
    public final String name;

    public ProductGroup(int id, String name) {
        // Both fields are fixed at construction; a group never changes in place.
        this.id = id;
        this.name = name;
    }
}
