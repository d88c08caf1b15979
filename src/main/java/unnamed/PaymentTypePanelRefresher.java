/*
 * IntListener that, on each refresh call, passes its TipPlataPanel to the panel's static
 * onCatalogChanged hook.
 */
package unnamed;

import ro.ixsanix.utils.plati.TipPlataPanel;

public final class PaymentTypePanelRefresher implements IntListener {

    private TipPlataPanel panel;

    public PaymentTypePanelRefresher(TipPlataPanel tipPlataPanel) {
        this.panel = tipPlataPanel;
    }

    @Override
    public final void refresh() {
        TipPlataPanel.onCatalogChanged(this.panel);
    }
}
