package ro.ixsanix.restaurant.modules.soyal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ClientsTestSupport.insert;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;

import org.junit.Assume;
import org.junit.Test;

import unnamed.SocatPair;
import unnamed.SoyalPacketCodec;

public class SoyalModuleTest {

    /** The device side: a card read at node 3, reader {@code ext}. */
    static void read(FileOutputStream out, long card, int ext) throws Exception {
        // The card goes in as four big-endian bytes, then the reader number. For example, card
        // 0x12345678 gives 0x12, 0x34, 0x56, 0x78.
        short[] command = {9, 3, 2, (short) (card >> 24 & 0xFF), (short) (card >> 16 & 0xFF), (short) (card >> 8 & 0xFF),
            (short) (card & 0xFF), (short) ext};
        for (short value : SoyalPacketCodec.wrapData(command, (short) 0, command.length)) {
            out.write(value);
        }
        out.flush();
    }

    /** The next command the host sends node 3, polls skipped. */
    static short answer(FileInputStream in) throws Exception {
        short[] packet;
        do {
            packet = SoyalPacketCodec.getShortArray(SoyalPacketCodec.readMessage(in));
            // Every host packet must be addressed to node 3.
            assertEquals(3, packet[2]);
        } while (packet[3] == 0x18);
        return packet[3];
    }

    @Test(timeout = 30000)
    public void staffCardOpensAndUnknownCardIsRefusedOverTheLineAlsoAfterAFailedRead() throws Exception {
        Assume.assumeTrue(SocatPair.available());
        // The card number falls in 600000000..699999999, so each run uses a fresh one. It is
        // stored zero-padded to 10 digits: 612345678 becomes "0612345678". card + 1 has no agent
        // and card + 2 is the broken subscription.
        long card = Math.floorMod(System.nanoTime(), 100000000L) + 600000000L;
        insert("insert into agents (name, card) values ('Soyal', ?) returning id", String.format("%010d", card));
        // a subscription whose contract type has no name makes its read fail
        int client = insert("insert into clients (city) values ('Arad') returning id");
        int type = insert("insert into contract_types (name) values (null) returning id");
        insert("insert into subscriptions (id_client, card, name, status, id_contract_type, expiry_date)"
                + " values (?, ?, 'Fara nume', 1, ?, now()) returning id", client, String.format("%010d", card + 2), type);
        try (SocatPair pair = new SocatPair("/dev/ttySOYAL9");
                FileInputStream in = new FileInputStream(pair.peer);
                FileOutputStream out = new FileOutputStream(pair.peer)) {
            // Node 3 reader 1 is the entry reader and reader 2 the exit reader.
            new Module().initialize(new String[] {"-soyalport", "/dev/ttySOYAL9", "-soyalreaders",
                "3=ro.ixsanix.acces.soyal.rules.InReader=1,3=ro.ixsanix.acces.soyal.rules.OutReader=2",
                "-soyalabonamente", "LUNAR"}, new Hashtable());
            SoyalPacketCodec.readMessage(in); // the first poll: the port is open
            read(out, card, 1);
            // The staff card is answered with 4 and the unknown card with 5.
            assertEquals(4, answer(in));
            read(out, card + 1, 1);
            assertEquals(5, answer(in));
            // insert() also runs counting queries. Only the staff card's entry is logged.
            assertEquals(1, insert("select count(*) from checkins c join agents a on a.id = c.id_agent"
                    + " where a.card = ? and not is_exit", String.format("%010d", card)));

            // a frame with a bad checksum is dropped: the next read is answered without the 10 s reconnect pause
            out.write(new byte[] {0x7E, 0x0B, 0x00, 0x09, 0x03, 0x02, 0x00, 0x00, 0x07, (byte) 0xD1, 0x01, 0x22, 0x06});
            long start = System.currentTimeMillis();
            read(out, card + 1, 1);
            assertEquals(5, answer(in));
            // Under 5 s shows the 10 s pause was not taken.
            assertTrue(System.currentTimeMillis() - start < 5000);

            // the port is let go and opened again 10 s after the failed read; the next read is answered then
            read(out, card + 2, 1);
            read(out, card, 2);
            assertEquals(4, answer(in));
        }
    }
}
