package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

/** A fiscal receipt issued for an imported order. */
public class FiscalReceiptInfo implements Serializable {
}
