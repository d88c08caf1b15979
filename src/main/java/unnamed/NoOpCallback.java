package unnamed;

/**
 * Callback that does nothing when handle is called.
 */
public final class NoOpCallback implements IntListener {
	@Override
	public final void handle() {}
}
