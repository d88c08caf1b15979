/*
 * On every action event this refreshes the PersFizicaReport passed to the constructor, ignoring
 * the event's source and details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.keyssonorom.PersFizicaReport;

public final class ReportPrintListener implements ActionListener {

    private PersFizicaReport report;
    
    public ReportPrintListener(PersFizicaReport report) {
        this.report = report;
    }

    public final void actionPerformed(ActionEvent evt) {
        this.report.refresh();
    }

}
