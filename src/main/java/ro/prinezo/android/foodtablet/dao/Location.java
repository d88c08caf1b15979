package ro.prinezo.android.foodtablet.dao;

import java.io.Serializable;

/**
 * Tablet entity that the order export only refers to; none of its columns are read here.
 */
public class Location implements Serializable {
}
