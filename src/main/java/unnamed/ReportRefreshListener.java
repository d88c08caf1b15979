/*
 * Every action event triggers refresh on the PersFizicaReport held since construction; the event
 * object is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.keyssonorom.PersFizicaReport;

public final class ReportRefreshListener implements ActionListener {

    private PersFizicaReport report;
    
    public ReportRefreshListener(PersFizicaReport report) {
        this.report = report;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        this.report.refresh();
    }

}
