/*
 * Asks for confirmation, then deletes each selected report row's user log through AgentRegistry. A
 * failed delete is logged and the thread's transaction is rolled back, and the report reloads
 * either way.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ro.ixsanix.users.gui.UserLogReport;
import ro.prinezo.utils.noarch.Logger;

/** Deletes the user log lines chosen in the report, once the user confirms, then reloads the report. */
public final class DeleteButtonListener implements ActionListener {

    private final UserLogReport report;
    private final Component parent;

    public DeleteButtonListener(UserLogReport report, Component parent) {
        this.report = report;
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (JOptionPane.showConfirmDialog(parent, Labels.stergemRandurile, Messages.confirmare,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                // Each selected row is an Object array holding the log id as an Integer at index
                // 3; the first failing delete ends the loop.
                for (Object row : report.getSelectedRows()) {
                    AgentRegistry.getInstance().deleteUserLog((Integer) ((Object[]) row)[3]);
                }
            } catch (SQLException e) {
                Logger.logException(this, e);
                try {
                    // A failing rollback is logged on its own, so the refresh below still runs.
                    TransactionManager.getInstance().rollback();
                } catch (SQLException rollbackException) {
                    Logger.logException(this, rollbackException);
                }
            }
            report.refresh();
        }
    }
}
