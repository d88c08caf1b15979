package ro.ixsanix.acces;

import java.util.Date;

import ro.ixsanix.utils.Client;

import unnamed.AgentRecord;

/** Told of every entry a reader lets through: a staff member or a client, the reader's name and the time. */
public interface AccessAlertInterface {

    /**
     * One overload per kind of holder; called only for entries a reader let through.
     */
    void logEntry(AgentRecord agent, String readerName, Date date);

    void logEntry(Client client, String readerName, Date date);
}
