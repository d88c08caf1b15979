package ro.ixsanix.restaurant.modules.hotelanvelope;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** The tyre hotel tab: the list of sheets ("Fise") and the sheet editor ("Fisa"). */
public class HotelAnvelopePanel extends JPanel {

    public JTabbedPane tabbedPane = new JTabbedPane();
    public FisePanel fisePanel;
    public EditFisaPanel editFisaPanel;

    public HotelAnvelopePanel() {
        super(new BorderLayout());
        // FisePanel reads editFisaPanel only on a double-click, so it can be built first.
        fisePanel = new FisePanel(this);
        editFisaPanel = new EditFisaPanel(this);
        tabbedPane.addTab("Fise", fisePanel);
        tabbedPane.addTab("Fisa", editFisaPanel);
        add(tabbedPane, BorderLayout.CENTER);
        // The list is filled once here and again only on refresh.
        fisePanel.refresh();
    }
}
