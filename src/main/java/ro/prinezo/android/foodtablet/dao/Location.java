package ro.prinezo.android.foodtablet.dao;

import java.io.Serializable;

/**
 * Tablet entity: a place whose tables the handhelds serve (the pda5 server sends them); the order export only
 * refers to it.
 */
public class Location implements Serializable {

    private Integer id;
    private String nume;
    private boolean status;

    /**
     * The no-argument constructor leaves id and nume null and status false.
     */
    public Location() {
    }

    public Location(Integer id, String nume, boolean status) {
        this.id = id;
        this.nume = nume;
        this.status = status;
    }
}
