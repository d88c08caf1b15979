/*
 * Polls a delivery-orders URL on a daemon timer. It inserts each fetched order into livrari_orders
 * unless its id is already there, commits, and only then passes the newly inserted orders to the
 * deliveries panel. initialize reads the launcher args once and starts the timer, and each tick
 * runs importOrders only while the panel's import flag is on. read does the HTTP GET and the Gson
 * parse. A failed pass rolls back the thread's transaction and waits for the next tick.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.Gson;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderList;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

/**
 * Starts the delivery-orders import: every -livrariordersinterval seconds (default 60) it GETs an {@link OrderList}
 * from -livrariordersurl, stores each order not stored yet (by id) and hands it to the deliveries screen.
 */
public final class DeliveryOrdersImporter {

    /**
     * Shared by parsing the answer and by serialising each order into order_json.
     */
    private static final Gson gson = new Gson();

    private DeliveryOrdersImporter() {
    }

    public static void initialize() {
        String url = ArgParser.getArg("-livrariordersurl", XmlLauncher.args);
        if (url == null) {
            Logger.logWarning(DeliveryOrdersImporter.class.getName(), "No -livrariordersurl: delivery orders are not imported");
            return;
        }
        // Seconds from the argument, turned into milliseconds, so the default "60" gives 60000. A
        // non-numeric value throws NumberFormatException here, and a value of 0 or less makes
        // schedule throw IllegalArgumentException, before any pass runs.
        long interval = Long.parseLong(ArgParser.getArg("-livrariordersinterval", XmlLauncher.args, "60")) * 1000;
        // A daemon timer does not keep the JVM alive; the first pass runs at once, then one every
        // interval. The flag is checked on each tick, so turning it off skips passes without
        // stopping the timer.
        new Timer("livrari-orders-import", true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (LivrariMainPanel.ordersImportEnabled) {
                    importOrders(url);
                }
            }
        }, 0, interval);
    }

    /** One pass; a failure (an unreachable URL included) is logged and the next pass tries again. */
    private static void importOrders(String url) {
        TransactionManager transactions = TransactionManager.getInstance();
        try {
            OrderList list = read(url);
            List<Order> stored = new ArrayList<>();
            // ON CONFLICT (id) DO NOTHING makes executeUpdate return 0 for an id already stored,
            // so only orders that return 1 are collected as new.
            try (PreparedStatement statement = transactions.getConnection().prepareStatement(
                    "INSERT INTO livrari_orders (id, origin, date_added, order_json) VALUES (?, ?, ?, ?)"
                            + " ON CONFLICT (id) DO NOTHING")) {
                for (Order order : list.getOrders()) {
                    // Origin and date are set on the order before gson.toJson, so the stored JSON
                    // carries them too.
                    order.setOrigin(url);
                    order.setDateadded(new Date());
                    statement.setLong(1, order.getId());
                    statement.setString(2, url);
                    statement.setTimestamp(3, new Timestamp(order.getDateadded().getTime()));
                    statement.setString(4, gson.toJson(order));
                    if (statement.executeUpdate() == 1) {
                        stored.add(order);
                    }
                }
            }
            // The commit comes before the panel is told, so the panel only receives orders that
            // were committed.
            transactions.commit();
            for (Order order : stored) {
                LivrariMainPanel.orderImported(order);
            }
        } catch (Exception e) {
            Logger.logError(DeliveryOrdersImporter.class.getName(), "Delivery orders import from " + url + " failed", e);
            try {
                transactions.rollback();
            } catch (Exception rollbackFailure) {
                Logger.logException(DeliveryOrdersImporter.class.getName(), rollbackFailure);
            }
        }
    }

    private static OrderList read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 10 s to connect and 30 s to read; a timeout throws IOException, which
        // importOrders logs.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, OrderList.class);
        }
    }
}
