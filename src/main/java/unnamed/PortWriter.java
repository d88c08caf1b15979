package unnamed;

import java.io.IOException;

import purejavacomm.SerialPort;

import ro.prinezo.utils.noarch.Logger;

/** Writes packets to the serial port, one at a time; a failed write makes the reader thread reopen the port. */
public final class PortWriter {

    private final SerialPort port;
    private final SerialReaderThread readerThread;

    public PortWriter(SerialPort port, SerialReaderThread readerThread) {
        this.port = port;
        this.readerThread = readerThread;
    }

    public synchronized void send(short[] packet) {
        byte[] bytes = new byte[packet.length];
        for (int i = 0; i < packet.length; i++) {
            bytes[i] = (byte) packet[i];
        }
        try {
            port.getOutputStream().write(bytes);
            port.getOutputStream().flush();
        } catch (IOException e) {
            Logger.logException(this, e);
            readerThread.setRetryFlag(true);
        }
    }
}
