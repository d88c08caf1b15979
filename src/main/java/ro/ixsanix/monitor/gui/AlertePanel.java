package ro.ixsanix.monitor.gui;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.google.gson.Gson;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.MonitorActions;
import unnamed.ReportTableModel;
import unnamed.TableDataModel;

/**
 * The access events ("Monitorizare"): what the readers publish on ACCESS_CONTROL_CHANNEL, newest first, with its
 * status (s: 1 activ, 2 reinnoire, 3 gratie, 4 refuzat) and text (t).
 */
public class AlertePanel extends AbstractListPanel {

    private Vector<Object[]> events = new Vector<>();

    @Override
    public ReportTableModel createTableModel() {
        String[] columns = {"Data", "Stare", "Eveniment"};
        Class[] classes = {java.util.Date.class, String.class, String.class};
        return new ReportTableModel(columns, classes, new TableDataModel() {
            @Override
            public Object getValueAt(int row, int column, Vector data) {
                Object[] event = (Object[]) data.get(row);
                if (column == 0) {
                    return event[0];
                }
                Hashtable values = new Gson().fromJson((String) event[1], Hashtable.class);
                return values.get(column == 1 ? "s" : "t");
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public void setValueAt(Object value, int row, int column, Vector data) {
            }
        });
    }

    @Override
    public JPanel createButtonPanel() {
        JPanel panel = new JPanel(new MigLayout("", "grow"));
        JButton refresh = new JButton("Actualizeaza");
        refresh.addActionListener(event -> refresh());
        panel.add(refresh, "grow,wrap");
        return panel;
    }

    @Override
    public Vector getVisibleRows() {
        return events;
    }

    @Override
    public void doStuff() {
        initTable();
        refresh();
    }

    /** Reads the events again. */
    public void refresh() {
        events = MonitorActions.actionsImpl.getPublishedEvents("ACCESS_CONTROL_CHANNEL");
        refreshTable();
    }
}
