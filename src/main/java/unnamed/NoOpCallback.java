package unnamed;

/**
 * Callback that does nothing when refresh is called.
 */
public final class NoOpCallback implements IntListener {
	@Override
	public final void refresh() {}
}
