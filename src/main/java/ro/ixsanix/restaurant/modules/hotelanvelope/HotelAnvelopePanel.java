package ro.ixsanix.restaurant.modules.hotelanvelope;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** The tyre hotel tab: the list of sheets ("Fise") and the sheet editor ("Fisa"). */
public class HotelAnvelopePanel extends JPanel {

    public JTabbedPane _tabbedPane = new JTabbedPane();
    public FisePanel fisePanel;
    public EditFisaPanel editFisaPanel;

    public HotelAnvelopePanel() {
        super(new BorderLayout());
        fisePanel = new FisePanel(this);
        editFisaPanel = new EditFisaPanel(this);
        _tabbedPane.addTab("Fise", fisePanel);
        _tabbedPane.addTab("Fisa", editFisaPanel);
        add(_tabbedPane, BorderLayout.CENTER);
        fisePanel.refresh();
    }
}
