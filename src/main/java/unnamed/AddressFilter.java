/*
 * A predicate on AddressItem that decides whether an address is chosen.
 */
package unnamed;

/** Chooses addresses. */
public interface AddressFilter {

    boolean matches(AddressItem address);
}
