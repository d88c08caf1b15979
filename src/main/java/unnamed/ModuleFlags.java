package unnamed;

import java.util.Vector;

import ro.ixsanix.xmllauncher.XmlLauncher;

/** The optional modules switched on: the launcher param -moduleflags, names separated by commas ("simplestocks"). */
public final class ModuleFlags {

    /**
     * Empty until load runs, so every module reads as off before then.
     */
    private static Vector<String> enabled = new Vector<>();

    private ModuleFlags() {
    }

    public static void load() {
        enabled = Application.split(ArgParser.getArg("-moduleflags", XmlLauncher.args), ',');
    }

    public static boolean isEnabled(String module) {
        // Matches with equals, so case counts.
        return enabled.contains(module);
    }
}
