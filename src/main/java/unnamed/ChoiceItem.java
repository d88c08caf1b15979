/*
 * Selectable labelled choice whose identity is its label compared without case, so items labelled
 * "Basic" and "BASIC" are equal and hash alike.
 */
package unnamed;

public final class  ChoiceItem {
    public String label;
    public boolean enabled;
    public String description;

    @Override
    public final String toString() {
        // Example: label "Pro" with description "yearly" prints "Pro (yearly)"; a null or blank
        // description prints just "Pro".
        return label + ((description != null && description.trim().length() > 0 ? (" (" + description + ")") : ""));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ChoiceItem)) {
            return false;
        }
        ChoiceItem other = (ChoiceItem) obj;
        return this.label.equalsIgnoreCase(other.label);
    }

    @Override
    public final int hashCode() {
        // Built from the label's characters folded as equalsIgnoreCase folds them.
        int hash = 0;
        for (char c : label.toCharArray()) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(c));
        }
        return hash;
    }
}
