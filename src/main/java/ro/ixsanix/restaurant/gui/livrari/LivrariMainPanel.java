/*
 * Shows the imported delivery orders, one table row each, when the import is enabled. The
 * constructor registers the screen in a shared list, loads every stored order, and can start a
 * reload timer. orderImported hands each new order to every registered screen on the Swing event
 * thread. stop unregisters the screen and halts its timer. Both the reload and the import feed
 * rows through addOrder, which skips an order id that is already shown.
 */
package ro.ixsanix.restaurant.gui.livrari;

import java.awt.BorderLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import com.google.gson.Gson;

import ro.ixsanix.restaurant.modules.livrariordersimport.Item;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderPayment;
import ro.prinezo.utils.noarch.Logger;
import unnamed.Stoppable;
import unnamed.TransactionManager;

/**
 * The deliveries screen: the imported delivery orders, read from the database when it opens and added as the
 * import hands them over; with {@link #livrariRefresh} it reads them again by itself.
 */
public class LivrariMainPanel extends JPanel implements Stoppable {

    // the screen's settings, set by the modules before the screen opens
    public static Vector locations;
    public static Vector sections;
    public static boolean nonController;
    public static boolean marcajOnly;
    /**
     * Read only in the constructor, so changing it later does not start or stop the timer of a
     * screen already open.
     */
    public static boolean livrariRefresh;
    public static boolean ordersImportEnabled;

    /**
     * 30000 ms, so a screen with livrariRefresh on reloads every 30 seconds.
     */
    private static final int REFRESH_MILLIS = 30000;
    /**
     * A copy-on-write list lets orderImported iterate while screens open or stop on other threads,
     * without a ConcurrentModificationException.
     */
    private static final List<LivrariMainPanel> open = new CopyOnWriteArrayList<>();
    private static final Gson gson = new Gson();
    private static final DecimalFormat QUANTITY = new DecimalFormat("0.###");

    /**
     * Column 0 holds the order id; addOrder compares against it to skip duplicates.
     */
    final DefaultTableModel orders = new DefaultTableModel(new String[] {"Nr.", "Client", "Telefon", "Adresa",
            "Sursa", "Data livrare", "Produse", "Plati", "Total"}, 0);
    private Timer refreshTimer;

    public LivrariMainPanel() {
        super(new BorderLayout());
        // With the import off, the screen shows only the notice. It is not registered and gets no
        // timer, so stop has nothing to remove and refreshTimer stays null.
        if (!ordersImportEnabled) {
            add(new JLabel("Importul comenzilor de livrare nu este pornit."), BorderLayout.NORTH);
            return;
        }
        add(new JScrollPane(new JTable(orders)), BorderLayout.CENTER);
        // Registered before the first reload. An order imported meanwhile is still queued for this
        // screen, and addOrder drops it if the reload already read it.
        open.add(this);
        reload();
        if (livrariRefresh) {
            refreshTimer = new Timer(REFRESH_MILLIS, e -> reload());
            refreshTimer.start();
        }
    }

    /** Called by the import for each order it stored: every open screen shows it. */
    public static void orderImported(Order order) {
        for (LivrariMainPanel panel : open) {
            // invokeLater keeps every table-model change on the Swing event thread, whatever
            // thread the import calls from.
            SwingUtilities.invokeLater(() -> panel.addOrder(order));
        }
    }

    /** Reads the stored orders again. */
    void reload() {
        TransactionManager transactions = TransactionManager.getInstance();
        try (PreparedStatement statement = transactions.getConnection().prepareStatement(
                "SELECT order_json, origin, date_added FROM livrari_orders ORDER BY date_added, id")) {
            // The table is cleared only after the statement is prepared. If preparing fails, the
            // old rows stay; if reading fails midway, the rows read so far stay.
            orders.setRowCount(0);
            ResultSet rows = statement.executeQuery();
            while (rows.next()) {
                Order order = gson.fromJson(rows.getString(1), Order.class);
                // Origin and date added come from their own columns and overwrite whatever the
                // JSON held for them.
                order.setOrigin(rows.getString(2));
                order.setDateadded(rows.getTimestamp(3));
                addOrder(order);
            }
            transactions.commit();
        } catch (SQLException | RuntimeException e) {
            Logger.logError(this, "Cannot read the delivery orders", e);
        }
    }

    private void addOrder(Order order) {
        for (int row = 0; row < orders.getRowCount(); row++) {
            // An order already shown is skipped. A reload re-adds everything after clearing, while
            // a pushed order that the reload also read appears once.
            if (orders.getValueAt(row, 0).equals(order.getId())) {
                return;
            }
        }
        StringBuilder items = new StringBuilder();
        double total = 0;
        if (order.getItems() != null) {
            for (Item item : order.getItems()) {
                // The "0.###" pattern drops trailing zeros: 2.0 shows "2", 1.5 shows "1.5", and
                // 0.3333 shows "0.333".
                items.append(items.length() > 0 ? ", " : "").append(QUANTITY.format(item.getQuantity())).append(" x ")
                        .append(item.getName());
                // Example: 2 x 12.50 plus 1 x 5 gives 30. A global discount of 3 leaves 27, shown
                // as "27.00" with the default locale's decimal separator.
                total += item.getQuantity() * item.getPrice();
            }
        }
        if (order.getGlobal_discount() != null) {
            total -= order.getGlobal_discount();
        }
        StringBuilder payments = new StringBuilder();
        if (order.getPayments() != null) {
            for (OrderPayment payment : order.getPayments()) {
                // Each payment shows as its type, a space and the amount with two decimals,
                // separated by commas.
                payments.append(payments.length() > 0 ? ", " : "").append(payment.getPaymentType()).append(' ')
                        .append(String.format("%.2f", payment.getValue()));
            }
        }
        orders.addRow(new Object[] {order.getId(), order.getClient_first_name(), order.getClient_phone(),
                order.getClient_address(), order.getSource(), order.getDeliveryDate(), items.toString(),
                payments.toString(), String.format("%.2f", total)});
    }

    @Override
    public void stop() {
        open.remove(this);
        // The timer is null when the import was off or livrariRefresh was false.
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
    }
}
