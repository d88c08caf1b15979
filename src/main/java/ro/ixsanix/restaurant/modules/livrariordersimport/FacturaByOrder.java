package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

/** An invoice issued for an imported order. */
public class FacturaByOrder implements Serializable {
}
