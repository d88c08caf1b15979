package ro.ixsanix.utils;

/** An order: when it was closed, the client's fiscal code and the id an outside system knows it by. */
public class Order {
    /**
     * Immutable: each field is set once by the constructor; nulls are kept as given.
     */
    private final long stopTime;
    private final String codFiscal;
    private final String externalId;

    public Order(long stopTime, String codFiscal, String externalId) {
        this.stopTime = stopTime;
        this.codFiscal = codFiscal;
        this.externalId = externalId;
    }

    public long getStopTime() {
        return stopTime;
    }

    public String getCodFiscal() {
        return codFiscal;
    }

    public String getExternalId() {
        return externalId;
    }
}
