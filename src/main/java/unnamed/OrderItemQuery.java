package unnamed;

/** Which lines of an order to read; the default reads them all. */
public class OrderItemQuery {
}
