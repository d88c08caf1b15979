package unnamed;

/**
 * Polls one node of the line every second, so that it reports its card reads, until the reader thread asks for the
 * port to be reopened; then lets the port go, so that it can be opened again.
 */
public final class NodePollThread extends Thread {

    /** The host's poll command. */
    public static final short POLL = 0x18;

    private final Integer nodeId;
    private final SerialReaderThread readerThread;
    private final PortWriter writer;

    public NodePollThread(Integer nodeId, SerialReaderThread readerThread, PortWriter writer) {
        super("Soyal node " + nodeId);
        this.nodeId = nodeId;
        this.readerThread = readerThread;
        this.writer = writer;
    }

    @Override
    public void run() {
        short[] command = {POLL};
        // The flag is checked only between polls, so stopping can take up to a second.
        while (!readerThread.getRetryFlag()) {
            // The payload is one value, the poll command, sent to this node.
            writer.send(SoyalPacketCodec.wrapData(command, nodeId.shortValue(), 1));
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt ends the thread without closing the port.
                return;
            }
        }
        writer.close();
    }
}
