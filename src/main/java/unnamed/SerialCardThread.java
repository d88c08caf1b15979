package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;
import ro.prinezo.utils.noarch.Logger;
import ro.ixsanix.restaurant.modules.serialcardreader.Module;

/**
 * Reads card codes from a serial card reader: each code comes between a start and an end marker (patterns 0 and 1)
 * and is notified to the module's object listeners under {@link #CARD_READ}. After an error the port is reopened.
 */
public class SerialCardThread extends Thread {

    /** The event code of a card read; the object is the card code. */
    public static final int CARD_READ = 200;
    /**
     * Wait between closing a failed port and opening it again, so a missing reader is not retried
     * in a tight loop.
     */
    static final int REOPEN_DELAY_MILLIS = 1000;

    private final Module module;
    private final String portName;
    private final int rate;
    private final int dataBits;
    private final int stopBits;
    private final int parity;
    private final String startMarker;
    private final String endMarker;

    public SerialCardThread(Module module, String portName, int rate, int dataBits, int stopBits, int parity,
            Vector patterns) {
        this.module = module;
        this.portName = portName;
        this.rate = rate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
        // patterns must hold at least two Strings: the start marker, then the end marker.
        this.startMarker = (String) patterns.get(0);
        this.endMarker = (String) patterns.get(1);
        // Daemon, so the reader never keeps the JVM alive on its own.
        setDaemon(true);
    }

    @Override
    public void run() {
        // The loop opens, reads until failure, closes, waits and retries; only an interrupt ends
        // it.
        while (!isInterrupted()) {
            SerialPort port = null;
            try {
                // Waits up to 2000 ms for the port if another owner holds it.
                port = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("serialcardreader", 2000);
                port.setSerialPortParams(rate, dataBits, stopBits, parity);
                Logger.logInfo(this, "Card reader open on " + portName);
                readFrames(Module.setStream(module, port.getInputStream()));
            } catch (Exception e) {
                Logger.logError(this, "Card reader on " + portName + ": " + e);
            } finally {
                // Closed on every path so the next pass can open it again.
                if (port != null) {
                    port.close();
                }
            }
            try {
                Thread.sleep(REOPEN_DELAY_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Reads until the stream fails or ends; the text between a start marker and the next end marker is a card. */
    private void readFrames(InputStream in) throws IOException {
        StringBuilder received = new StringBuilder();
        for (int c = in.read(); c >= 0; c = in.read()) {
            received.append((char) c);
            // Checked after every byte, so each end marker is handled as soon as it arrives.
            int end = received.indexOf(endMarker);
            if (end >= 0) {
                // The start marker nearest before the end wins, so earlier noise is dropped. With
                // markers ";" and "?", "x;12;345?" gives card 345.
                int start = received.lastIndexOf(startMarker, end);
                if (start >= 0) {
                    String card = received.substring(start + startMarker.length(), end);
                    Logger.logDebug(this, "Card " + card);
                    module.notifyObjectListeners(CARD_READ, card);
                }
                // Everything up to and including the end marker is dropped, even when no start
                // marker came before it.
                received.delete(0, end + endMarker.length());
            }
        }
        // End of stream counts as a failure, so run closes and reopens the port.
        throw new IOException("end of stream");
    }
}
