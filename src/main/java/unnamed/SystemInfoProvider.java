/*
 * collect fills the shared static map systemInfo from system properties, a local host lookup and
 * the launcher's arguments. A later call puts over the same keys. Keys a call does not reach keep
 * earlier values, such as the database entries when there is no usable -dburl.
 */
package unnamed;

import java.awt.GraphicsEnvironment;
import java.net.InetAddress;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.Formatters;

/** What the licence beacon tells about this installation, by {@link ParamKey}. */
public final class SystemInfoProvider {

    public static Map<ParamKey, String> systemInfo = new HashMap<>();

    private SystemInfoProvider() {
    }

    /** Fills {@link #systemInfo} with what the launcher knows: directories, params, modules, database, machine. */
    public static void collect(String workingDir, String launcherDir, String[] args, List<?> modules) {
        // One timestamp serves both dates, so they are equal right after collect.
        String now = Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(new Date());
        systemInfo.put(ParamKey.STARTUP_DATE, now);
        systemInfo.put(ParamKey.CURRENT_DATE, now);
        systemInfo.put(ParamKey.OS_TYPE, System.getProperty("os.name") + " " + System.getProperty("os.version"));
        systemInfo.put(ParamKey.WORKING_DIR, workingDir);
        systemInfo.put(ParamKey.XML_LAUNCHER_DIR, launcherDir);
        systemInfo.put(ParamKey.PARAMS_ALL, String.join(" ", args));
        StringBuilder names = new StringBuilder();
        for (Object module : modules) {
            // Full class names are joined by single spaces: modules a.A and b.B give "a.A b.B".
            names.append(names.length() == 0 ? "" : " ").append(module.getClass().getName());
        }
        systemInfo.put(ParamKey.PARAMS_MODULES, names.toString());
        // "true" when the JVM runs without a display.
        systemInfo.put(ParamKey.IS_DAEMON, String.valueOf(GraphicsEnvironment.isHeadless()));
        try {
            InetAddress local = InetAddress.getLocalHost();
            systemInfo.put(ParamKey.PC_NAME, local.getHostName());
            systemInfo.put(ParamKey.LOCAL_IP, local.getHostAddress());
        } catch (Exception e) {
            // LOCAL_IP stays unset here, and an unset HOSTNAME is stored as the text "null".
            systemInfo.put(ParamKey.PC_NAME, String.valueOf(System.getenv("HOSTNAME")));
        }
        String dbUrl = ArgParser.getArg("-dburl", args);
        if (dbUrl != null && dbUrl.startsWith("jdbc:")) {
            URI uri = URI.create(dbUrl.substring("jdbc:".length()));
            systemInfo.put(ParamKey.DB_SERVER_HOST, uri.getHost());
            systemInfo.put(ParamKey.DB_SERVER_PORT, String.valueOf(uri.getPort()));
            systemInfo.put(ParamKey.DB_NAME, uri.getPath().replaceFirst("^/", ""));
        }
    }
}
