package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Packets of the Soyal controllers' RS-485 line: 0x7E, length (of the bytes after it), destination, command and
 * data, XOR (0xFF xor destination..data), SUM (destination..XOR, low byte). An online card read from a node is
 * 7E L 00 09 node 02 c1 c2 c3 c4 ext XOR SUM: the card's four bytes, then the reader (extension) on the node.
 */
public final class SoyalPacketCodec {

    public static final int HEADER = 0x7E;

    private SoyalPacketCodec() {
    }

    /** A packet whose checksum does not match: a noisy line, not a failed port. */
    public static final class BadPacketException extends IOException {
        BadPacketException(String message) {
            super(message);
        }
    }

    /**
     * The next whole packet on the line (bytes before a header are skipped); BadPacketException on a bad checksum,
     * IOException when the read fails.
     */
    public static byte[] readMessage(InputStream in) throws IOException {
        int b;
        do {
            // Bytes before a header are read and discarded; end of stream throws.
            b = read(in);
        } while (b != HEADER);
        // The length counts destination through SUM, so a whole packet is length + 2 bytes.
        int length = read(in);
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(HEADER);
        message.write(length);
        for (int i = 0; i < length; i++) {
            message.write(read(in));
        }
        byte[] bytes = message.toByteArray();
        short[] packet = getShortArray(bytes);
        // Under 3 bytes there is no destination, XOR and SUM to check, so such a packet is
        // rejected.
        if (length < 3 || packet[packet.length - 2] != xor(packet, packet.length - 2)
                || packet[packet.length - 1] != sum(packet, packet.length - 1)) {
            throw new BadPacketException("Pachet Soyal eronat: " + PacketFormatter.format(packet));
        }
        return bytes;
    }

    private static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("Sfarsit de flux pe portul serial");
        }
        return b;
    }

    /** The bytes as unsigned values. */
    public static short[] getShortArray(byte[] bytes) {
        short[] values = new short[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns signed bytes into 0..255: (byte) 0xE0 becomes 224.
            values[i] = (short) (bytes[i] & 0xFF);
        }
        return values;
    }

    /** The packet sending the first {@code length} values of {@code command} to node {@code nodeId}. */
    public static short[] wrapData(short[] command, short nodeId, int length) {
        // Header, length, node, the data, XOR and SUM give length + 5 values; command must hold at
        // least length values.
        short[] packet = new short[length + 5];
        packet[0] = HEADER;
        packet[1] = (short) (length + 3);
        packet[2] = nodeId;
        System.arraycopy(command, 0, packet, 3, length);
        packet[packet.length - 2] = xor(packet, packet.length - 2);
        packet[packet.length - 1] = sum(packet, packet.length - 1);
        return packet;
    }

    /** The card of an online read: its four bytes before the extension, as a 10-digit number. */
    public static String getCardNumberOnline(short[] packet) {
        // The last three values are extension, XOR and SUM. The four before them are the card,
        // most significant first: 00 01 02 03 gives 66051, "0000066051".
        int end = packet.length - 3;
        long card = 0;
        for (int i = end - 4; i < end; i++) {
            card = card * 256 + packet[i];
        }
        return String.format("%010d", card);
    }

    private static short xor(short[] packet, int end) {
        // Starts at 0xFF and folds in destination (index 2) up to end; all inputs are 0..255, so
        // the result is too.
        int xor = 0xFF;
        for (int i = 2; i < end; i++) {
            xor ^= packet[i];
        }
        return (short) xor;
    }

    private static short sum(short[] packet, int end) {
        int sum = 0;
        for (int i = 2; i < end; i++) {
            sum += packet[i];
        }
        // Only the low byte is kept: a sum of 0x1A3 gives 0xA3.
        return (short) (sum & 0xFF);
    }
}
