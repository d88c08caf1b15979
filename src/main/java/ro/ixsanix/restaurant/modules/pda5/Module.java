/*
 * Builds the section and location lists for a Pda5Server from command-line style parameters, then
 * constructs the server on the chosen port. Any exception, including a port that is not a number,
 * is logged, and the server is then not created.
 */
package ro.ixsanix.restaurant.modules.pda5;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.ArgParser;
import unnamed.Pda5Server;
import unnamed.RestModule;
import unnamed.SectieRegistry;
import unnamed.Application;

public class Module implements RestModule {

    @Override
	public final Collection getPanelDescriptors() {
        return null;
    }

    @Override
	public final void initialize(String[] parameters, Hashtable services) {
        try {
            String s_locations = ArgParser.getArg("-locations", parameters, "");
            String s_codsectii = ArgParser.getArg("-sectii", parameters, "");
            // Starts from getSectii(1); when -sectii is given, that list is emptied and refilled
            // in the order of the comma-separated codes, so "-sectii A,B" yields the section for
            // A, then the one for B.
            Vector sectii = SectieRegistry.getInstance().getSectii(1);
            // an explicit -sectii list replaces the default sections
            if (Validators.correctString(s_codsectii)) {
                sectii.clear();
                Vector<String> v_codsectii = Application.split(s_codsectii, ',');
                for (String s_codsectie : v_codsectii) {
                    sectii.add(SectieRegistry.getInstance().getSectie(s_codsectie));
                }
            }
            // Defaults to 8091. A value that is not a number throws NumberFormatException, which
            // is an IllegalArgumentException, so the first catch handles it.
            int pda4serverport = Integer.parseInt(ArgParser.getArg("-pda4serverport", parameters, "8091"));
            // The list is split even when it is not used; only the else branch reads it.
            Vector v_locations = Application.split(s_locations, ',');
            Vector locations = new Vector<>();
            if (!Validators.correctString(s_locations))
                locations = RestLogic.getInstance().getLocations(1);
            else
                locations = RestLogic.getInstance().getLocationsByCodes(v_locations);
            new Pda5Server(sectii, locations, pda4serverport);
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.logException(this, illegalArgumentException);
        } catch (Exception ex) {
            Logger.logException(this, ex);
        }
    }
}
