package unnamed;

/** A tyre hotel sheet (row of hotel_fise): its number, owner (may be null), tyres and status. */
public class Fisa {

    public int numar;
    public FisaEntry entry;
    public Anvelopa anvelopa;
    public FisaStatus status;

    /**
     * entry is null for a sheet without an owner; status is null when the row stored none.
     */
    public Fisa(int numar, FisaEntry entry, Anvelopa anvelopa, FisaStatus status) {
        this.numar = numar;
        this.entry = entry;
        this.anvelopa = anvelopa;
        this.status = status;
    }
}
