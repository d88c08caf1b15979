package unnamed;

import java.sql.Timestamp;

/**
 * Subscription record; it is ordered by owner, name, category, holder, reference and then
 * sequence.
 */
public final class Subscription implements Comparable {

    /** Identificatorul clientului. */
    public int clientId;

    /** Categoria abonamentului. */
    public String category;

    /** Tipul abonamentului. */
    public int type = -1;

    /**
     * <code>true</code> daca abonamentul este activ.
     */
    public boolean active;

    public int group;

    /** Numele beneficiarului. */
    public String holder;

    /** Denumirea abonamentului */
    public String name;

    public String owner;
    public int status;
    public int contractTypeId;
    public int sequence;

    /**
     * Descrierea statutului
     * <p>
     *     in functie de campul {@code status}.<br/>
     *     Campul este calculat.
     * </p>
     */
    public String statusText;

    /** Referinta unica. */
    public String reference;

    /** Data expirarii. */
    public Timestamp expiryDate;

    /**
     * Calculeaza descrierea statutului din campurile:
     *
     * <table>
     *     <tr><td>{@code status}</td><td>statut</td><td>{@code statusText}</td></tr>
     *     <tr><td>1</td><td>activ</td><td>ACTIV</td></tr>
     *     <tr><td>2</td><td>in curs de renovare</td><td>RENEW</td></tr>
     *     <tr><td>3</td><td>perioada de gratie</td><td>GRACED</td></tr>
     *     <tr><td>4</td><td>suspendat</td><td>SUSPENDAT</td></tr>
     * </table>
     *
     */
    public final void updateStatus() {
        switch (status) {
            case 1:
                statusText = "ACTIV";
                break;
            case 2:
                statusText = "RENEW";
                break;
            case 3:
                statusText = "GRACED";
                break;
            case 4:
                statusText = "SUSPENDAT";
            // There is no break after SUSPENDAT, so it falls through to the empty default; any
            // other status leaves statusText as it was.
            default:
                break;
        }
        long now = System.currentTimeMillis();
        // expiryDate must not be null here, and the result of describeInterval is discarded.
        DateUtils.describeInterval(expiryDate.getTime(), now);
    }

    /**
     * Ordonarea se face dupa: owner, name, category, holder, reference, sequence.
     */
    public final int compareTo(Object obj) {
        Subscription subs = (Subscription) obj;

        int compare = 0;

        // owner is compared only when both sides are non-null; if either is null the step counts
        // as equal.
        if ((owner != null) && (subs.owner != null))
            compare = owner.compareToIgnoreCase(subs.owner);

        if (compare != 0)
            return compare;

        // name, category and holder are dereferenced directly, so a null in any of them on this
        // object throws NullPointerException.
        compare = name.compareToIgnoreCase(subs.name);

        if (compare != 0)
            return compare;

        compare = category.compareToIgnoreCase(subs.category);

        if (compare != 0)
            return compare;

        compare = holder.compareToIgnoreCase(subs.holder);

        if (compare != 0)
            return compare;

        // reference follows the same both-non-null rule as owner.
        if ((reference != null) && (subs.reference != null))
            compare = reference.compareToIgnoreCase(subs.reference);

        if (compare != 0)
            return compare;

        // Taking the difference can overflow for sequence values far apart, for example
        // Integer.MIN_VALUE against 1.
        return sequence - subs.sequence;
    }

    public final String toString() {
        return name;
    }
}
