/*
 * Loads a JSON configuration file from the launcher's working directory with Gson. When its
 * importUrl passes Validators.correctString, it starts a repeating ProductImportTask on a timer.
 * Nothing is exposed as a panel, since getPanelDescriptors returns null. A missing file is logged
 * and the module stays off, and an empty file, which Gson reads as null, returns silently.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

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
import ro.prinezo.utils.noarch.Validators;

import unnamed.ProductImportTask;
import unnamed.RestModule;
import unnamed.ArgParser;

public class Module implements RestModule {

	private static final String CONFIG_FILE = "-productimportconfigfile";
	private static final String CONFIG_FILE_DEFAULT = "product_import_config.json";

	@Override
	public final Collection getPanelDescriptors() {
		// No panels are added here; the import runs on its own timer started in initialize.
		return null;
	}

	@Override
	public final void initialize(String[] args, Hashtable services) {
		// The file name comes from the arguments through ArgParser, with
		// product_import_config.json passed as the fallback.
		String configFileName = ArgParser.getArg(CONFIG_FILE, args, CONFIG_FILE_DEFAULT);
		String fullConfigFileName = XmlLauncher.workingDirectory + File.separator + configFileName;
		try {
			Gson gson = new GsonBuilder().create();
			OnlineShopProductsImportConfiguration config =
					gson.fromJson(new FileReader(fullConfigFileName), OnlineShopProductsImportConfiguration.class);

			if (config == null) {
				return;
			}

			if (Validators.correctString(config.importUrl)) {
				// A daemon timer does not keep the JVM alive. schedule runs with fixed delay:
				// delayedStartMillis 5000 and millisBetweenRequests 60000 give a first run after 5
				// s, then runs about 60 s after each previous start. A negative delay or a
				// non-positive period makes schedule throw IllegalArgumentException.
				Timer timer = new Timer(true);
				timer.schedule(new ProductImportTask(config), config.delayedStartMillis, config.millisBetweenRequests);
			}
			else {
				Logger.logError(this, "Import URL undefined but mandatory ! Will not start module !!");
			}
		}
		catch (FileNotFoundException e) {
			Logger.logError(this, "File " + fullConfigFileName + " missing . Module disabled !!");
			Logger.logException(this, e);
		}
	}
}
