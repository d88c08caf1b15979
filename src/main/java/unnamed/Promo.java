/*
 * Named promotion keyed by id; the name can be changed through setName and is what toString
 * returns.
 */
package unnamed;

public class Promo {
    protected String name;
    public int id;

    public Promo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the name, so combos show it as text.
        return this.name;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Promo)) {
            return false;
        }
        // Only ids are compared, so Promo(3, "A") equals Promo(3, "B"), and a subclass instance
        // with the same id also matches.
        if (((Promo) obj).id == this.id) {
            return true;
        }
        return false;
    }
}
