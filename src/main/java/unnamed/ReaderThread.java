package unnamed;

/** Polls one node of the line every second, so that it reports its card reads, until the port is reopened. */
public final class ReaderThread extends Thread {

    /** The host's poll command. */
    public static final short POLL = 0x18;

    private final Integer nodeId;
    private final SerialReaderThread readerThread;
    private final PortWriter writer;

    public ReaderThread(Integer nodeId, SerialReaderThread readerThread, PortWriter writer) {
        super("Soyal node " + nodeId);
        this.nodeId = nodeId;
        this.readerThread = readerThread;
        this.writer = writer;
    }

    @Override
    public void run() {
        short[] command = {POLL};
        while (!readerThread.getRetryFlag()) {
            writer.send(SoyalPacketCodec.wrapData(command, nodeId.shortValue(), 1));
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
