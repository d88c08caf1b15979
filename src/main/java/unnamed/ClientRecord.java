package unnamed;

/** A client as listed and searched by name. */
public interface ClientRecord {

    /**
     * Lower-cased so that name searches can ignore case.
     */
    String getFullNameLowerCase();
}
