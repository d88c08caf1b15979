package ro.ixsanix.clienti;

/** A person's identity card (buletin / carte de identitate). */
public class BiCi {

    private String cnp;

    /**
     * The code is kept exactly as given, null included.
     */
    public BiCi(String cnp) {
        this.cnp = cnp;
    }

    public String getCnp() {
        return cnp;
    }
}
