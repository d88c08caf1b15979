/*
 * Saves the TipPlataPanel form as a new payment type when nothing is being edited, or as an update
 * to the edited one otherwise. It reads the label and ECR mapping fields and the promo and
 * TipContabil combos, validates them, then binds the values into the DAO's prepared insert or
 * update statement inside the shared DatabaseManager transaction. It commits on success, rolls
 * back on SQLException and always releases the connection. Afterwards it reloads the panel, clears
 * the edited type, refocuses the label and warns when no reloaded type is the default.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JPanel;

import ro.ixsanix.utils.plati.TipPlataPanel;
import ro.ixsanix.utils.plati.db.TipPlataDao;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public final class SavePaymentTypeListener implements ActionListener {
    private TipPlataPanel panel;
    private JPanel parentPanel;

    public SavePaymentTypeListener(TipPlataPanel panel, JPanel parentPanel) {
        this.panel = panel;
        this.parentPanel = parentPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final String label = TipPlataPanel.getLabelField(this.panel).getText();
        final String ecrMapping = TipPlataPanel.getEcrMappingField(this.panel).getText();
        // -1 means nothing was chosen; it is later bound as SQL NULL in parameter 5 for the promo
        // or parameter 4 for TipContabil.
        int selectedPromoId = -1;
        // Only when the helper reports a real selection is the item cast to Promo and its id
        // taken.
        if (ComboBoxHelper.anythingButAllSelected(TipPlataPanel.getPromoCombo(this.panel))) {
            selectedPromoId = ((Promo) TipPlataPanel.getPromoCombo(this.panel).getSelectedItem()).id;
        }
        int selectedTipContId = -1;
        if (ComboBoxHelper.anythingButAllSelected(TipPlataPanel.getTipContabilCombo(this.panel))) {
            selectedTipContId = ((TipContabil) TipPlataPanel.getTipContabilCombo(this.panel).getSelectedItem()).id;
        }
        // An empty mapping only asks for confirmation: confirming continues, and declining returns
        // focus to the mapping field. This check runs before the label check, so with both fields
        // empty the user is asked about the mapping first.
        if (!Validators.correctString(ecrMapping) && !Dialogs.confirm(this.parentPanel, "Cod Casa marcat necompletat! Nu veti putea tipari bonuri fiscale cu acest tip de plata!! Continuam", Messages.atentie)) {
            TipPlataPanel.getEcrMappingField(this.panel).requestFocus();
            return;
        }
        // A missing label always stops the save with a message, and nothing is written.
        if (!Validators.correctString(label)) {
            Dialogs.showMessage(this.parentPanel, Messages.completatiDenumireaTipPlata, Messages.nuPotContinua);
            return;
        }
        // No edited type means an insert; otherwise the update path below runs.
        if (TipPlataPanel.getEditedPaymentType(this.panel) == null) {
            // the first payment type becomes the default one
            boolean isDefault = TipPlataPanel.getPaymentTypesModel(this.panel).data.size() == 0;
            // For inserts the default checkbox is not read; only the three option checkboxes are.
            boolean requestComment = TipPlataPanel.getRequestCommentCheck(this.panel).isSelected();
            boolean requestPassword = TipPlataPanel.getRequestPasswordCheck(this.panel).isSelected();
            boolean documentDePlata = TipPlataPanel.getDocumentDePlataCheck(this.panel).isSelected();
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            try {
                TipPlataDao dao = databaseManager.getTipPlataDao();
                dao.insertStatement.setString(1, label);
                dao.insertStatement.setString(2, ecrMapping);
                // Flags are stored as integers, 1 for true and 0 for false.
                dao.insertStatement.setInt(3, isDefault ? 1 : 0);
                // The -1 value becomes a typed SQL NULL rather than the number -1.
                if (selectedTipContId == -1) {
                    dao.insertStatement.setNull(4, Types.INTEGER);
                } else {
                    dao.insertStatement.setInt(4, selectedTipContId);
                }
                if (selectedPromoId == -1) {
                    dao.insertStatement.setNull(5, Types.INTEGER);
                } else {
                    dao.insertStatement.setInt(5, selectedPromoId);
                }
                dao.insertStatement.setInt(6, requestComment ? 1 : 0);
                dao.insertStatement.setInt(7, requestPassword ? 1 : 0);
                dao.insertStatement.setInt(8, documentDePlata ? 1 : 0);
                // No previous default is cleared on insert, since isDefault is only true when the
                // list had no rows.
                dao.insertStatement.execute();
                databaseManager.transaction.commit();
            } catch (SQLException e) {
                // The failure is only logged; the panel still reloads below and the user gets no
                // error dialog.
                Logger.logException(databaseManager, e);
                try {
                    databaseManager.transaction.rollback();
                } catch (SQLException e2) {
                    Logger.logException(databaseManager, e2);
                }
            } finally {
                databaseManager.transaction.releaseConnection();
            }
        } else {
            // The edited object is updated in memory before the SQL runs, so after a rollback it
            // still holds the form values.
            PaymentType paymentType = TipPlataPanel.getEditedPaymentType(this.panel);
            paymentType.ecrMapping = ecrMapping;
            paymentType.label = label;
            paymentType.isDefault = TipPlataPanel.getDefaultCheck(this.panel).isSelected();
            // Here -1 is stored in the object itself and is converted to NULL only when binding.
            paymentType.idTipCont = selectedTipContId;
            paymentType.idPromo = selectedPromoId;
            paymentType.requestComment = TipPlataPanel.getRequestCommentCheck(this.panel).isSelected();
            paymentType.requestPassword = TipPlataPanel.getRequestPasswordCheck(this.panel).isSelected();
            paymentType.documentDePlata = TipPlataPanel.getDocumentDePlataCheck(this.panel).isSelected();
            final DatabaseManager databaseManager = DatabaseManager.getInstance();
            try {
                final TipPlataDao dao = databaseManager.getTipPlataDao();
                dao.updateStatement.setString(1, paymentType.label);
                dao.updateStatement.setString(2, paymentType.ecrMapping);
                dao.updateStatement.setInt(3, paymentType.isDefault ? 1 : 0);
                if (paymentType.idTipCont == -1) {
                    dao.updateStatement.setNull(4, Types.INTEGER);
                } else {
                    dao.updateStatement.setInt(4, paymentType.idTipCont);
                }
                if (paymentType.idPromo == -1) {
                    dao.updateStatement.setNull(5, Types.INTEGER);
                } else {
                    dao.updateStatement.setInt(5, paymentType.idPromo);
                }
                dao.updateStatement.setInt(6, paymentType.requestComment ? 1 : 0);
                dao.updateStatement.setInt(7, paymentType.requestPassword ? 1 : 0);
                dao.updateStatement.setInt(8, paymentType.documentDePlata ? 1 : 0);
                // The type's id goes in the last parameter, 9, after the eight field values.
                dao.updateStatement.setInt(9, paymentType.id);
                dao.updateStatement.execute();
                if (paymentType.isDefault) {
                    // clear the previous default, then mark this one
                    databaseManager.getTipPlataDao().clearDefaultStatement.execute();
                    TipPlataDao defaultDao = databaseManager.getTipPlataDao();
                    defaultDao.setDefaultStatement.setInt(1, paymentType.id);
                    defaultDao.setDefaultStatement.execute();
                }
                // One commit covers the update and the default switch, so an SQLException in any
                // of them rolls back all three statements.
                databaseManager.transaction.commit();
            } catch (final SQLException e) {
                try {
                    databaseManager.transaction.rollback();
                }
                catch (SQLException e2) {
                    Logger.logException(databaseManager, e2);
                }
                Logger.logException(databaseManager, e);
            }
            finally {
                databaseManager.transaction.releaseConnection();
            }
        }
        // These steps run after either path, including after a failed write, but not after a
        // validation return above.
        this.panel.reload();
        this.panel.setEditedPaymentType(null);
        TipPlataPanel.getLabelField(this.panel).requestFocus();
        // Scans the reloaded rows. For example, unchecking the default box on the only default
        // type leaves none, which triggers the warning.
        boolean hasDefault = false;
        for (final PaymentType paymentType : (Vector<PaymentType>) TipPlataPanel.getPaymentTypesModel(this.panel).data) {
            if (paymentType.isDefault) {
                hasDefault = true;
                break;
            }
        }
        if (!hasDefault) {
            Dialogs.showMessage(this.parentPanel, "TREBUIE SA AVETI UN TIP DE PLATA SETAT CA IMPLICIT !!", Messages.atentie);
        }
    }
}
