package unnamed;

/** Products changed (code 2): they are sent to the cash register again. */
public class NativeOnlineListener implements IntListener {

    private final NativeOnlineContext ctx;

    public NativeOnlineListener(NativeOnlineContext ctx) {
        this.ctx = ctx;
    }

    @Override
    public void refresh() {
        // Runs on event code 2: shows the message first, then sends every product again.
        ctx.message("Produse modificate");
        ctx.sendProducts();
    }
}
