/*
 * Swing panel for picking a patient, laid out on a GridBagLayout grid. The first row holds the
 * patient selector, the second a read-only details field, and the third the OK, edit and
 * new-patient buttons. Its package fields are the shared state: the button listeners write
 * selected, selectedClient, mustAdd and mustEdit, and they dispose dialog once it has been set.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.ixsanix.utils.Client;

public final class PatientPickerPanel extends JPanel {

	PatientSelector pacienti;
	/**
	 * -1 means no patient has been chosen. Confirm and edit replace it with the client's id only
	 * when the selector has a selection.
	 */
	public int selected = -1;
	public boolean mustAdd = false;
	boolean mustEdit = false;
	public Client selectedClient;
	JTextField details;
	JDialog dialog;

	public PatientPickerPanel() {
		super();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		
		JButton bAddPatient = new JButton("Pacient nou");
		JButton bConfirmSelection = new JButton("OK");
		JButton bEditPatient = new JButton("Modifica");
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(new JLabel(Labels.pacient), gbc);
		gbc.gridx++;
		pacienti = new PatientSelector();
		add(pacienti, gbc);
		gbc.gridy++;
		gbc.gridx = 0;
		add(new JLabel("Detalii"), gbc);
		gbc.gridx++;
		details = new JTextField(10);
		// The field is not focusable, so it only shows what PatientSelectionListener writes into
		// it.
		details.setFocusable(false);
		add(details, gbc);
        pacienti.listeners.add(new PatientSelectionListener(this));
        gbc.gridy++;
        gbc.gridx = 0;
        add(bConfirmSelection, gbc);
        bConfirmSelection.addActionListener(new PatientConfirmListener(this));
        gbc.gridx++;
        add(bEditPatient, gbc);
        bEditPatient.addActionListener(new PatientEditListener(this));
        gbc.gridx++;
        add(bAddPatient, gbc);
        bAddPatient.addActionListener(new PatientAddListener(this));
        details.requestFocus();
	}
}
