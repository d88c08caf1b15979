/*
 * Reads the export settings from a JSON file in the XmlLauncher XML directory and, if they load,
 * initializes StockExportManager and schedules a StockExportTask on a daemon timer. A missing file
 * only logs an error and leaves the module inactive; no panels are provided.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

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

import unnamed.ArgParser;
import unnamed.RestModule;
import unnamed.StockExportManager;
import unnamed.StockExportTask;

public class Module implements RestModule {

    @Override
    public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
    public final void initialize(String args[], Hashtable moduleInfo) {

        String configFile = ArgParser.getArg("-stockmomentanexportconfigfile", args, "stock_momentan_export_config.json");
        // The argument or default is treated as a name under XmlLauncher.xmlDirPath and always
        // gets that prefix.
        configFile = XmlLauncher.xmlDirPath + File.separator + configFile;
        StockMomentanExportConfiguration config;

        Gson gson = new GsonBuilder().create();
        try {
            config = gson.fromJson(new FileReader(configFile), StockMomentanExportConfiguration.class);
        } catch (FileNotFoundException e) {
            Logger.logError(this, "File " + configFile + " missing . Module disabled !!");
            Logger.logException(this, e);
            return;
        }

        // Gson returns null for an empty file, which also leaves the module inactive. The timer
        // first runs after delayedStartMillis (5000 by default) and then repeats with fixed delay
        // every millisBetweenRequests (90000).
        if (config != null) {
            // initialising the export manager
            StockExportManager.init();

            // creating and scheduling the logic
            new Timer(true).schedule(new StockExportTask(config), config.getDelayedStartMillis(), config.getMillisBetweenRequests());
        }
    }
}
