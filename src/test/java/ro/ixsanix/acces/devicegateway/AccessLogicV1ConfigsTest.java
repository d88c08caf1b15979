/*
 * Checks that the JSON template AccessLogicV1Configs.main prints to standard output can be parsed
 * back by readFromFile. It captures the output by swapping System.out, writes the bytes to a temp
 * file, and checks sample values from the template.
 */
package ro.ixsanix.acces.devicegateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class AccessLogicV1ConfigsTest {

    @Test
    public void printedTemplateReadsBack() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush and UTF-8 make sure every printed character is in the buffer, as bytes, before
        // it is written to the file.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            AccessLogicV1Configs.main(new String[0]);
        } finally {
            // System.out is restored in finally, so a throwing main cannot leave later tests
            // printing into the buffer.
            System.setOut(out);
        }
        File file = File.createTempFile("accesslogicv1", ".json");
        // The temp file is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), printed.toByteArray());

        AccessLogicV1Configs config = AccessLogicV1Configs.readFromFile(file.getPath());
        assertEquals("turnichet1.reader_IN_dummy", config.getInReaderDevice());
        assertEquals("turnichet1.relay_dummy", config.getRelayDevice());
        assertEquals(Arrays.asList(2), config.getOpenRelayOutwardsCodes());
        assertEquals(Integer.valueOf(3), config.getProductIdsForPromotions().get("BEBE"));
        assertTrue(config.isScadeValoareContInwards());
        assertEquals(10, config.getSecondsForUniquePay());
    }
}
