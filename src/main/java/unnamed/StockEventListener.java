package unnamed;

/** A stock movement (code 100): the products are sent to the cash register again. */
public class StockEventListener implements ObjectListener {

    private final NativeOnlineContext ctx;

    public StockEventListener(NativeOnlineContext ctx) {
        this.ctx = ctx;
    }

    @Override
    public void handleObject(Object object) {
        // The object is ignored; every movement resends all products.
        ctx.message("Miscare de stoc");
        ctx.sendProducts();
    }
}
