package unnamed;

import javax.swing.JPanel;

/** A launcher tab; {@link #doStuff()} is called once the panel is created. */
public abstract class GuiModule extends JPanel {

    /**
     * Empty by default; override it to start work once the panel exists.
     */
    public void doStuff() {
    }
}
