package unnamed;

import java.sql.SQLException;

import ro.prinezo.utils.noarch.Logger;

/** A stock movement (code 104 of RestLogic, a {@link StockMovement}): it is applied to its stock item. */
public class StockObjectListener implements ObjectListener {

    @Override
    public void handleObject(Object object) {
        try {
            // The object must be a StockMovement; SQL errors are logged here and go no further.
            DataManager.getInstance().stockService.apply((StockMovement) object);
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
    }
}
