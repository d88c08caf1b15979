/*
 * Deletes the payment type the panel is editing once the user confirms, then resets the panel. The
 * delete binds the edited type's id into the DAO's prepared statement and runs it inside the
 * shared DatabaseManager transaction. It commits on success, rolls back on SQLException and
 * releases the connection in every case. Errors are only logged, so the user sees no message when
 * the delete fails.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JPanel;

import ro.ixsanix.utils.plati.TipPlataPanel;
import ro.ixsanix.utils.plati.db.TipPlataDao;
import ro.prinezo.utils.noarch.Logger;

public final class DeletePaymentTypeListener implements ActionListener {
    private JPanel parentPanel;
    private TipPlataPanel panel;

    public DeletePaymentTypeListener(TipPlataPanel panel, JPanel parentPanel) {
        this.panel = panel;
        this.parentPanel = parentPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if (Dialogs.confirm(this.parentPanel, Messages.stergemTipulDePlata, Messages.confirmare)) {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            int id = TipPlataPanel.getEditedPaymentType(this.panel).id;
            try {
                TipPlataDao dao = databaseManager.getTipPlataDao();
                dao.deleteStatement.setInt(1, id);
                dao.deleteStatement.execute();
                databaseManager.transaction.commit();
            } catch (SQLException e) {
                Logger.logException(databaseManager, e);
                try {
                    databaseManager.transaction.rollback();
                } catch (SQLException rollbackException) {
                    Logger.logException(databaseManager, rollbackException);
                }
            } finally {
                databaseManager.transaction.releaseConnection();
            }
        }
        // Runs even when the user declines, so cancelling also reloads the list, clears the edited
        // type and refocuses the label field.
        this.panel.reload();
        this.panel.setEditedPaymentType(null);
        TipPlataPanel.getLabelField(this.panel).requestFocus();
    }
}
