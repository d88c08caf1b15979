package unnamed;

import ro.ixsanix.xmllauncher.XmlLauncher;

/** The key the database encrypts stored documents with: the launcher param -dbaeskey. */
public final class DbEncryption {

    /**
     * Read once, when the class loads, from the launcher arguments of that moment.
     */
    public static String aesKey = ArgParser.getArg("-dbaeskey", XmlLauncher.args);

    private DbEncryption() {
    }
}
