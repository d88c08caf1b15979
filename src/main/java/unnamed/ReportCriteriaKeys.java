package unnamed;

/** Keys of a report's criteria; each is also the label the criterion is printed under. */
public final class ReportCriteriaKeys {

    /**
     * Changing a value changes both the lookup key and the printed label.
     */
    public static final String DATE_START = "De la";
    public static final String DATE_END = "Pana la";
    public static final String USER = "Utilizator";
    public static final String OPERATION_TYPE = "Tip operatie";

    /** The order in which criteria are printed. */
    public static final String[] ALL = {DATE_START, DATE_END, USER, OPERATION_TYPE};

    private ReportCriteriaKeys() {
    }
}
