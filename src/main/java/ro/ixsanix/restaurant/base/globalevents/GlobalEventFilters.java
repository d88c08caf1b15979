package ro.ixsanix.restaurant.base.globalevents;

/** What a recorded event is about: the order it concerns. */
public class GlobalEventFilters {
    /**
     * An Integer, so an event about no order holds null.
     */
    private final Integer orderid;

    public GlobalEventFilters(Integer orderid) {
        this.orderid = orderid;
    }

    public Integer getOrderid() {
        return orderid;
    }
}
