/*
 * Checks that FileOrUrlExportConfig reads with plain Gson reflection and no adapters. Each JSON
 * key fills the getter of the same name, the requestProperties map and both string lists keep
 * their entries and order, and localFilename, which is absent from the JSON, stays null.
 */
package ro.prinezo.utils.noarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

public class FileOrUrlExportConfigTest {

    @Test
    public void readsWithPlainGson() {
        FileOrUrlExportConfig config = new Gson().fromJson("{\"uploadURL\":\"http://127.0.0.1:8099/upload\","
                + "\"dateFormat\":\"yyyy-MM-dd\",\"requestProperties\":{\"Authorization\":\"Basic eDp5\"},"
                + "\"allowedMessagesTypes\":[\"ERORI\"],\"allowedRecommendedActionTypes\":[\"RETRIMITE\",\"NIMIC\"]}",
                FileOrUrlExportConfig.class);
        assertEquals("http://127.0.0.1:8099/upload", config.getUploadURL());
        // With no localFilename key, Gson leaves the field at its Java default.
        assertNull(config.getLocalFilename());
        assertEquals("yyyy-MM-dd", config.getDateFormat());
        assertEquals("Basic eDp5", config.getRequestProperties().get("Authorization"));
        assertEquals(Arrays.asList("ERORI"), config.getAllowedMessagesTypes());
        assertEquals(Arrays.asList("RETRIMITE", "NIMIC"), config.getAllowedRecommendedActionTypes());
    }
}
