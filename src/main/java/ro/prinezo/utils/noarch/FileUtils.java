/*
 * Static helpers over java.io and java.nio: the JVM's temp directory, writing UTF-8 text that
 * replaces any existing file, and copying a stream while closing only the output.
 */
package ro.prinezo.utils.noarch;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getTempDir() {
        return System.getProperty("java.io.tmpdir");
    }

    public static void writeTextToFile(String fileName, String text) throws IOException {
        Files.write(new File(fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Copies {@code in} to {@code out}, then closes {@code out}. */
    public static void copyFiles(java.io.InputStream in, java.io.OutputStream out) throws IOException {
        // Only out is closed; in stays open and must be closed by the caller.
        try (out) {
            in.transferTo(out);
        }
    }
}
