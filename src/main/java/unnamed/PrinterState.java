package unnamed;

/** The fiscal printer's state that a {@link PrintAbortException} carries; no state is named by the code yet. */
public enum PrinterState {
}
