package unnamed;

/** An owner of tyres kept at the hotel (row of hotel_clienti), as shown in the sheet's owner combo. */
public class FisaEntry {

    public int id;
    public String name;

    public FisaEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The owner combo shows the owner's name through this.
     */
    @Override
    public String toString() {
        return name;
    }
}
