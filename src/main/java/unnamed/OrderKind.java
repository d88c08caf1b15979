package unnamed;

/** The kinds of records exported since a mark. */
public enum OrderKind {
    /**
     * name() is the key stored in export_marks.kind. Renaming this constant loses its mark.
     */
    ORDER
}
