package unnamed;

import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JComboBox;

import ro.ixsanix.clienti.ClientPersFizica;

/** A combo of the stored patients (natural persons) after a "-" item; each choice is told to the listeners. */
public class PatientSelector extends JComboBox<Object> {

    public ClientPersFizica selected;
    public Vector<PatientSelectionHandler> listeners = new Vector<>();

    public PatientSelector() {
        // Items are added before the listener exists, so no listener hears the initial choice.
        addItem("-");
        for (ClientPersFizica patient : ClientRegistry.getInstance().getPersoaneFizice()) {
            addItem(patient);
        }
        addItemListener(e -> {
            // Only SELECTED events count. Each change also fires DESELECTED for the old item,
            // which would notify the listeners twice.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selected = e.getItem() instanceof ClientPersFizica ? (ClientPersFizica) e.getItem() : null;
                for (PatientSelectionHandler listener : listeners) {
                    listener.onPatientSelected(selected);
                }
            }
        });
    }
}
