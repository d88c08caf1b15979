/*
 * Updates the picker's details field each time the selector reports a patient. If getIdBuletin is
 * positive, the field shows the CNP of the BiCi record fetched from the ClientRegistry singleton;
 * otherwise it shows the first address line. A null patient clears the field.
 */
package unnamed;

import ro.ixsanix.clienti.BiCi;
import ro.ixsanix.clienti.ClientPersFizica;

final class PatientSelectionListener implements PatientSelectionHandler {

	private PatientPickerPanel panel;
	
	PatientSelectionListener(PatientPickerPanel panel) {
		this.panel = panel;
	}
	
	public final void onPatientSelected(ClientPersFizica persoanaFizica) {
            if (persoanaFizica != null) {
            	int idBuletin = persoanaFizica.getIdBuletin();
            	if (idBuletin > 0) {
	                BiCi buletin = ClientRegistry.getInstance().getBiCi(idBuletin);
	                panel.details.setText("CNP:" + buletin.getCnp());
            	} else {
                    panel.details.setText("Adresa:" + persoanaFizica.getAddress1());
            	}
            } else {
                panel.details.setText("");
            }
	}
}
