package ro.ixsanix.utils.address;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ro.ixsanix.xmllauncher.XmlLauncher;

/**
 * The addresses' settings, read once from {@code address.json} beside the launcher XML (else the working folder):
 * the default format of {@link StructuredAddress}, the geocoding service's base URL and the address editor.
 */
public class AddressConfig {

    public static final String FILE_NAME = "address.json";

    String defaultFormatter;
    String nominatimUrl;
    AddressEditPanelHeader editPanel;

    /**
     * Loaded on the first get and kept; later edits to the file are not seen.
     */
    private static AddressConfig current;

    public static synchronized AddressConfig get() {
        if (current == null) {
            // With no launcher base directory, the file is looked for in the working folder.
            File file = new File(XmlLauncher.baseDirectory != null ? XmlLauncher.baseDirectory : ".", FILE_NAME);
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                current = new Gson().fromJson(reader, AddressConfig.class);
            } catch (IOException e) {
                // current stays null after a failure, so the next get tries to read the file
                // again.
                throw new IllegalStateException("Cannot read " + file.getAbsolutePath(), e);
            }
            // Pushed into StructuredAddress only at load time.
            StructuredAddress.defaultFormatter = current.defaultFormatter;
        }
        return current;
    }

    public String getNominatimUrl() {
        return nominatimUrl;
    }

    public AddressEditPanelHeader getEditPanel() {
        return editPanel;
    }
}
