/*
 * Holds one catalogue product as an id, a name and a status. All three are fixed in the
 * constructor and exposed only through getters.
 */
package ro.ixsanix.nomenclatura;

/** A product of the catalogue; status 1 is active. */
public class Product {
    private final int id;
    private final String name;
    private final int status;

    public Product(int id, String name, int status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
