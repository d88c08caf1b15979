package unnamed;

/**
 * Country (language) key of Item and ItemRegistry attributes; CountryTypeAdapter lists the same
 * constants.
 */
public enum Country {
    /**
     * A constant added here must also be added to CountryTypeAdapter.
     */
    EN, CN, RO
}
