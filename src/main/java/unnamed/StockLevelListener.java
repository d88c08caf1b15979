package unnamed;

/** A stock level change (code 101): the products are sent to the cash register again. */
public class StockLevelListener implements ObjectListener {

    private final NativeOnlineContext ctx;

    public StockLevelListener(NativeOnlineContext ctx) {
        this.ctx = ctx;
    }

    @Override
    public void handleObject(Object object) {
        // The object is ignored; a level change resends all products.
        ctx.message("Nivel de stoc modificat");
        ctx.sendProducts();
    }
}
