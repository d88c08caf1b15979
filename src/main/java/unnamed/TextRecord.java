/*
 * Adds three String text fields to what BaseRecord holds.
 */
package unnamed;

public final class TextRecord extends BaseRecord {

    public String remark;

    public String label;

    public String description;
}
