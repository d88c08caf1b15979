package unnamed;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.nativeonline.db.NativeOnlineDao;
import ro.prinezo.utils.noarch.Logger;

/**
 * The online cash register: its serial port (settings port=baud=stop bits=cashier=mode), the active products sent
 * to it, and each step told to the object listeners of {@link #MESSAGE}.
 */
public class NativeOnlineContext extends EventDispatcherBase {

    /** The event code of a message for the panel; the object is the text. */
    public static final int MESSAGE = 501;

    /**
     * Replaced by every create; getInstance returns the last one made, or null before the first.
     */
    private static NativeOnlineContext instance;

    public RestLogic restLogic;
    public TransactionManager transactions;
    public String portSettings;

    private String portName;
    private int baudRate;
    private int stopBits;
    private String cashier;
    private String mode;
    private SerialPort port;
    /** Products are read and sent on this thread, on its own database connection. */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "nativeonline");
        // A daemon thread, so a pending send does not keep the JVM running at exit.
        thread.setDaemon(true);
        return thread;
    });
    /** Messages written before the panel listens; it gets them when it starts listening. */
    private Vector<String> unread = new Vector<>();

    public static NativeOnlineContext create() {
        instance = new NativeOnlineContext();
        return instance;
    }

    public static NativeOnlineContext getInstance() {
        return instance;
    }

    /** Reads the port settings and opens the port. */
    public void initialize() {
        // Five fields, e.g. "COM3=9600=1=1=eager" gives port COM3, 9600 baud, 1 stop bit, cashier
        // "1", eager mode. Fewer fields, or a baud or stop-bit value that is not a number, throws
        // here.
        Vector<String> settings = Application.split(portSettings, '=');
        portName = settings.get(0);
        baudRate = Integer.parseInt(settings.get(1));
        stopBits = Integer.parseInt(settings.get(2));
        cashier = settings.get(3);
        mode = settings.get(4);
        openPort();
    }

    /** In "eager" mode the products are sent at once; otherwise when asked. */
    public void start() {
        // In any other mode nothing is sent until sendProducts is called.
        if ("eager".equals(mode)) {
            sendProducts();
        }
    }

    public synchronized void openPort() {
        try {
            // Waits up to 2000 ms for a port held by another owner. Any failure leaves port null
            // and is reported as a message.
            port = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("nativeonline", 2000);
            port.setSerialPortParams(baudRate, SerialPort.DATABITS_8, stopBits, SerialPort.PARITY_NONE);
            message("Port " + portName + " deschis, " + cashier);
        } catch (Exception e) {
            port = null;
            message("Portul " + portName + " nu se poate deschide: " + e);
        }
    }

    public synchronized void restartCom() {
        if (port != null) {
            port.close();
            port = null;
        }
        openPort();
    }

    /** Sends every active product to the cash register, on the sending thread. */
    public void sendProducts() {
        // Sends queue up in order on one thread, so two sends never write at once and the caller
        // is not held up.
        sender.execute(this::send);
    }

    /**
     * Synchronized with openPort and restartCom, so the port cannot be swapped in the middle of a
     * send.
     */
    private synchronized void send() {
        if (port == null) {
            message("Portul " + portName + " nu este deschis");
            return;
        }
        try {
            Vector products = transactions.getDao(NativeOnlineDao.class).findProducts(-1);
            // The transaction ends right after reading, before the slower serial write.
            transactions.endTransaction();
            OutputStream out = port.getOutputStream();
            for (Object product : products) {
                // ISO-8859-1 writes one byte per character; characters outside it become '?'.
                out.write(((CashRegisterProduct) product).toRecord().getBytes(StandardCharsets.ISO_8859_1));
            }
            out.flush();
            message(products.size() + " produse trimise pe " + portName);
        } catch (Exception e) {
            Logger.logException(this, e);
            // On failure the connection is released rather than the transaction being ended.
            transactions.releaseConnection();
            message("Produsele nu s-au trimis: " + e);
        }
    }

    public synchronized void message(String text) {
        Logger.logInfo(this, text);
        // unread is null once a MESSAGE listener has been added; from then on messages go only to
        // listeners.
        if (unread != null) {
            unread.add(text);
        }
        notifyObjectListeners(MESSAGE, text);
    }

    @Override
    public synchronized void addObjectListener(ObjectListener listener, int code) {
        super.addObjectListener(listener, code);
        // Only the first MESSAGE listener gets the backlog; later ones see only new messages.
        if (code == MESSAGE && unread != null) {
            for (String text : unread) {
                listener.handleObject(text);
            }
            unread = null;
        }
    }
}
