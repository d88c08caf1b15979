package unnamed;

public final class  ChoiceItem {
    public String label;
    public boolean enabled;
    public String description;

    @Override
    public final String toString() {
        // A blank or whitespace-only description is left out, giving just the label.
        return label + ((description != null && description.trim().length() > 0 ? (" (" + description + ")") : ""));
    }

    @Override
    public final boolean equals(Object obj) {
        // A non-ChoiceItem argument throws ClassCastException instead of returning false.
        ChoiceItem other = (ChoiceItem) obj;
        if (other == null) {
            return false;
        }
        // Labels compare ignoring case; a null label here throws.
        return this.label.equalsIgnoreCase(other.label);
    }
}
