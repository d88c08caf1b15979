/*
 * Sets up the e-invoice module by loading EFacturaServiceConfiguration from a JSON file with Gson,
 * installing it on the EFacturaService singleton and starting a repeating EFacturaStatusTask. If
 * the file is missing the module logs the error and stops, so no configuration is installed and no
 * task runs.
 */
package ro.ixsanix.restaurant.modules.efactura;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Timer;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

import unnamed.RestModule;
import unnamed.ArgParser;
import unnamed.EFacturaService;
import unnamed.EFacturaStatusTask;

public class Module implements RestModule {
    @Override
    public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
    public final void initialize(String[] args, Hashtable services) {
        // The file name defaults to efactura_config.json and is then resolved against
        // XmlLauncher.baseDirectory.
        String configFile = ArgParser.getArg("-efacturaconfigfile", args, "efactura_config.json");
        configFile = XmlLauncher.baseDirectory + File.separator + configFile;

        EFacturaServiceConfiguration configuration;
        Gson gson = new GsonBuilder().create();
        try {
            // Gson returns null when the file holds no JSON, which is why the result is checked
            // before use.
            configuration = gson.fromJson(new FileReader(configFile), EFacturaServiceConfiguration.class);
        } catch (FileNotFoundException e) {
            Logger.logError(this, "File " + configFile + " missing . Module disabled !!");
            Logger.logException(this, e);
            return;
        }
        if (configuration != null) {
            EFacturaService.getInstance().config = configuration;
            // First status check runs 30 seconds after start, then every 60 seconds, on a Timer
            // thread created here.
            new Timer().scheduleAtFixedRate(new EFacturaStatusTask(EFacturaService.getInstance()), 30000, 60000);
        }

    }
}
