package unnamed;

import ro.ixsanix.clienti.ClientPersFizica;

/** Told which patient was chosen (null when the choice was cleared). */
public interface PatientSelectionHandler {

    /**
     * Receives null when the "-" item is chosen in PatientSelector.
     */
    void onPatientSelected(ClientPersFizica patient);
}
