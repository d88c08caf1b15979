/*
 * Pairs an order's close time with a GlobalEventFilters built once from the order's id, so
 * toFilter returns that same filter object on every call.
 */
package unnamed;

import java.sql.Timestamp;

import ro.ixsanix.restaurant.base.globalevents.GlobalEventFilters;

/** An order closed at {@code time}. */
public class OrderRecord {
    public final Timestamp time;
    private final GlobalEventFilters filter;

    public OrderRecord(Timestamp time, int orderId) {
        this.time = time;
        this.filter = new GlobalEventFilters(orderId);
    }

    public GlobalEventFilters toFilter() {
        return filter;
    }
}
