package unnamed;

/** A tab of the main window: the panel's class name and the tab's title. */
public class PanelDescriptor {

    public final String className;
    public final String title;

    public PanelDescriptor(String className, String title) {
        // Kept as a name; the class itself is not referenced here.
        this.className = className;
        this.title = title;
    }
}
