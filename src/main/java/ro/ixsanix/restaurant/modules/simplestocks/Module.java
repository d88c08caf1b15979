package ro.ixsanix.restaurant.modules.simplestocks;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.DataManager;
import unnamed.ModuleFlags;
import unnamed.RestModule;
import unnamed.StockListener;
import unnamed.StockObjectListener;
import unnamed.StockSaleListener;
import unnamed.StockServiceFactory;

/**
 * Basic purpose for this module is to provide
 * listeners for tracking objects movements in restaurant.
 */
public class Module implements RestModule {

	@Override
	public final Collection getPanelDescriptors() {return null;}

	@Override
	public final void initialize(String[] args, Hashtable moduleInfo) {

        //loading config flags
        ModuleFlags.load();

        // ModuleFlags.load() must run before this check so the flag is read from config; with the
        // flag off, no listeners are added and stockService is not assigned.
        if(ModuleFlags.isEnabled("simplestocks")) {
            //register to listen
            RestLogic.getInstance().addListener(new StockListener(), 6);
            //register to catch object creation
            RestLogic.getInstance().addObjectListener(new StockObjectListener(), 104);
            //register to catch object modification
            RestLogic.getInstance().addObjectListener(new StockSaleListener(), 105);

            DataManager.getInstance().stockService = StockServiceFactory.create();
        }
	}
}
