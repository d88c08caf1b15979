package unnamed;

import java.awt.Frame;

/** The main window and the titles of the program's dialogs. */
public final class DialogTitles {

    private DialogTitles() {
    }

    /**
     * Null until assigned; nothing in this class sets it.
     */
    public static Frame mainWindow;
    public static String title = "Restaurant";
    public static String configError = "Eroare de configurare";
}
