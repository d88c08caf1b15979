/*
 * main hands the XML path to launch, which sets the shared statics, flattens the params into args
 * and configures TransactionManager from them. It then creates Jetty, registers it in services and
 * initialises each module with that same args and services. Panel descriptors from modules come
 * first, followed by those from panel elements, and that order becomes the tab order. Without a
 * display, main blocks on Jetty. Otherwise showMainWindow builds the tabs on the Swing thread, and
 * closing the window stops each Stoppable panel and then exits the JVM.
 */
package ro.ixsanix.xmllauncher;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.mortbay.http.HttpContext;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.WebApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ro.prinezo.utils.noarch.Logger;
import unnamed.ArgParser;
import unnamed.DialogTitles;
import unnamed.GuiModule;
import unnamed.LicenseBeaconClient;
import unnamed.PanelDescriptor;
import unnamed.RestModule;
import unnamed.Stoppable;
import unnamed.SystemInfoProvider;
import unnamed.TransactionManager;

/**
 * The program's start: reads the launcher XML (params, modules, panels), initialises every module with one argument
 * array, starts Jetty, and shows one tab per panel.
 */
public final class XmlLauncher {

    /**
     * launch sets all four directory fields to the same folder, the one holding the XML file.
     */
    public static String baseDirectory;
    public static String baseDir;
    public static String xmlDirPath;
    public static String appDir;
    /**
     * Fixed when the class loads, to the JVM's starting directory.
     */
    public static String workingDirectory = System.getProperty("user.dir");

    /** The launcher params as {"-name", "value", ...}. */
    public static String[] args = new String[0];
    /** The modules created, in the XML's order. */
    public static final List<RestModule> modules = new ArrayList<>();
    /**
     * Passed to every module's initialize. The Jetty server is stored before any module runs, so
     * modules can reach it through the key Runtime_Jetty_Key.
     */
    public static final Hashtable services = new Hashtable();
    /**
     * Modules may add contexts to it during initialize; it is started only after every module has
     * been initialised.
     */
    public static Server jetty;

    /**
     * Filled only by launch and read only by showMainWindow, so launch must finish first.
     */
    private static final List<PanelDescriptor> panels = new ArrayList<>();
    /**
     * Filled by showMainWindow with the panels opened successfully, in tab order; the close
     * handler stops them in that order.
     */
    private static final List<Stoppable> stoppables = new ArrayList<>();

    private XmlLauncher() {
    }

    /**
     * Only the first argument is used, as the XML path; any further arguments are ignored.
     */
    public static void main(String[] argv) throws Exception {
        launch(argv.length > 0 ? argv[0] : "launcher.xml");
        // Headless, join keeps the main thread blocked until Jetty stops. Otherwise main returns
        // once the window has been queued on the event thread.
        if (GraphicsEnvironment.isHeadless()) {
            jetty.join();
        } else {
            SwingUtilities.invokeLater(XmlLauncher::showMainWindow);
        }
    }

    /** Reads the XML, initialises the modules and starts Jetty; the main window is left to {@link #main}. */
    public static void launch(String xmlFile) throws Exception {
        // Making the path absolute keeps getParent non-null for a bare name: launcher.xml resolves
        // to a file in the working directory, and that directory becomes the base.
        File xml = new File(xmlFile).getAbsoluteFile();
        String dir = xml.getParent();
        baseDirectory = dir;
        baseDir = dir;
        xmlDirPath = dir;
        appDir = dir;

        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        List<String> params = new ArrayList<>();
        // getElementsByTagName finds param elements at any depth, in document order. For example,
        // a param element with name -dburl and value x adds "-dburl" and then "x" to args.
        NodeList nodes = root.getElementsByTagName("param");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element param = (Element) nodes.item(i);
            params.add(param.getAttribute("name"));
            params.add(param.getAttribute("value"));
        }
        args = params.toArray(new String[0]);
        // args must be complete before this point, because TransactionManager and every module
        // read their settings from it.
        TransactionManager.configure(ArgParser.getArg("-dburl", args), ArgParser.getArg("-dbuser", args),
                ArgParser.getArg("-dbpassword", args));

        jetty = new Server();
        jetty.addListener(":" + ArgParser.getArg("-jettyport", args, "8080"));
        services.put("Runtime_Jetty_Key", jetty);

        nodes = root.getElementsByTagName("module");
        for (int i = 0; i < nodes.getLength(); i++) {
            String className = ((Element) nodes.item(i)).getAttribute("class");
            try {
                // A module class needs a public no-argument constructor and must implement
                // RestModule. Any failure is logged and the next module is tried. If initialize
                // throws, the module is not listed and contributes no panels; if
                // getPanelDescriptors throws, the module is listed but contributes no panels.
                RestModule module = (RestModule) Class.forName(className).getDeclaredConstructor().newInstance();
                Logger.logInfo(XmlLauncher.class.getName(), "Initializing module " + className);
                module.initialize(args, services);
                modules.add(module);
                Collection descriptors = module.getPanelDescriptors();
                if (descriptors != null) {
                    panels.addAll(descriptors);
                }
            } catch (Throwable t) {
                Logger.logError(XmlLauncher.class.getName(), "Module " + className + " failed to start", t);
            }
        }
        // Panels from the XML are appended after those from modules, so their tabs come last.
        nodes = root.getElementsByTagName("panel");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element panel = (Element) nodes.item(i);
            panels.add(new PanelDescriptor(panel.getAttribute("class"), panel.getAttribute("title")));
        }

        // Runs after every module has been tried, so modules holds only the ones initialised
        // successfully.
        SystemInfoProvider.collect(workingDirectory, dir, args, modules);
        LicenseBeaconClient beacon = LicenseBeaconClient.getInstance();
        // The listener is added before the sender thread starts, so the first server response is
        // already logged.
        beacon.listeners.add(response -> Logger.logWarning(XmlLauncher.class.getName(),
                "Licence server: " + response.getErrorsFromServer()));
        beacon.senderThread.start();

        // Jetty 5's default descriptor loads a JSP servlet that is not here: each web application gets the
        // plain file servlet instead.
        for (HttpContext context : jetty.getContexts()) {
            if (context instanceof WebApplicationContext) {
                WebApplicationContext webApp = (WebApplicationContext) context;
                webApp.setDefaultsDescriptor(null);
                webApp.addServlet("default", "/", "org.mortbay.jetty.servlet.Default");
            }
        }
        // A failed start is logged rather than thrown, so main still goes on to join Jetty or to
        // open the window.
        try {
            jetty.start();
        } catch (Exception e) {
            Logger.logError(XmlLauncher.class.getName(), "Not every web application started", e);
        }
    }

    /**
     * Runs on the Swing event thread, after launch has filled panels.
     */
    private static void showMainWindow() {
        JFrame frame = new JFrame(DialogTitles.title);
        DialogTitles.mainWindow = frame;
        JTabbedPane tabs = new JTabbedPane();
        frame.getContentPane().add(tabs);
        for (PanelDescriptor descriptor : panels) {
            try {
                // Each panel class needs a no-argument constructor and must be a JPanel. doStuff
                // runs before the tab is added. A panel that fails is logged and gets no tab, and
                // the other panels still open.
                JPanel panel = (JPanel) Class.forName(descriptor.className).getDeclaredConstructor().newInstance();
                if (panel instanceof GuiModule) {
                    ((GuiModule) panel).doStuff();
                }
                if (panel instanceof Stoppable) {
                    stoppables.add((Stoppable) panel);
                }
                tabs.addTab(descriptor.title, panel);
            } catch (Throwable t) {
                Logger.logError(XmlLauncher.class.getName(), "Panel " + descriptor.className + " failed to open", t);
            }
        }
        // The close button does nothing by itself, so shutdown goes only through the listener
        // below: each Stoppable is stopped in order, then System.exit ends the JVM, Jetty
        // included.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                for (Stoppable stoppable : stoppables) {
                    stoppable.stop();
                }
                System.exit(0);
            }
        });
        frame.setSize(1024, 700);
        frame.setVisible(true);
    }
}
