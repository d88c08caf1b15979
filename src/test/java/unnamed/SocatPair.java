package unnamed;

import java.io.File;

/** A socat pseudo-terminal pair standing in for a cable: {@code link} for the program, {@code link + "p"} for the device. */
public final class SocatPair implements AutoCloseable {

    private final Process socat;
    public final String peer;

    public static boolean available() {
        // Callers use this to skip the tests where socat or write access to /dev is lacking.
        return new File("/usr/bin/socat").canExecute() && new File("/dev").canWrite();
    }

    public SocatPair(String link) throws Exception {
        peer = link + "p";
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + link, "pty,raw,echo=0,link=" + peer).start();
        // Waits at most 50 × 100 ms for both links. It does not fail if they never appear.
        for (int i = 0; i < 50 && !(new File(link).exists() && new File(peer).exists()); i++) {
            Thread.sleep(100);
        }
    }

    @Override
    public void close() throws Exception {
        socat.destroy();
        // Returns only once socat has exited.
        socat.waitFor();
    }
}
