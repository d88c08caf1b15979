package ro.ixsanix.restaurant.modules.serialcardreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.SerialCardThread;
import unnamed.SocatPair;

public class SerialCardReaderTest {

    static final String PORT = "/dev/ttyRST0";
    static final BlockingQueue<Object> cards = new LinkedBlockingQueue<>();
    static SocatPair pair;
    static Module module;

    @BeforeClass
    public static void startReader() throws Exception {
        Assume.assumeTrue(SocatPair.available());
        pair = new SocatPair(PORT);
        RestLogic.getInstance().addObjectListener(cards::add, SerialCardThread.CARD_READ);
        module = new Module();
        module.initialize(new String[] {"-serialcardparams", PORT + "=9600=8=1=0"}, new Hashtable());
        waitForStreamOtherThan(null);
    }

    @AfterClass
    public static void stopReader() throws Exception {
        if (pair != null) {
            pair.close();
        }
        Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("serialcardreaderThread"))
                .forEach(Thread::interrupt);
    }

    static void waitForStreamOtherThan(InputStream old) throws InterruptedException {
        for (int i = 0; i < 100 && Module.getStream(module) == old; i++) {
            Thread.sleep(100);
        }
    }

    static void device(String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(pair.peer)) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void cardIsNotifiedOnceToRestLogic() throws Exception {
        device("\u000212345678\u0003");
        assertEquals("12345678", cards.poll(5, TimeUnit.SECONDS));
        assertNull(cards.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void frameWithoutEndMarkerDeliversNothing() throws Exception {
        device("\u000287654321");
        assertNull(cards.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void readingResumesAfterThePairIsRestored() throws Exception {
        InputStream old = Module.getStream(module);
        pair.close();
        pair = new SocatPair(PORT);
        waitForStreamOtherThan(old);
        device("\u000255555555\u0003");
        assertEquals("55555555", cards.poll(5, TimeUnit.SECONDS));
    }
}
