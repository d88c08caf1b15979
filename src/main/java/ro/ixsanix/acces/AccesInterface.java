package ro.ixsanix.acces;

import java.util.Vector;

/** The decision of one access reader: open the gate (true) or refuse (false) for a card read packet. */
public abstract class AccesInterface {

    /**
     * Called for each card read; true opens the gate, false refuses it.
     */
    public abstract boolean getResponse(short[] packet);

    /** The subscription (contract) type names the reader accepts. */
    public abstract void setTipAbonamente(Vector<String> subscriptionTypes);
}
