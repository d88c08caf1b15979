package unnamed;

/**
 * The constants FeatureTypeAdapter reads and writes.
 */
public enum FeatureType {
    /**
     * Keep in step with FeatureTypeAdapter, which reads and writes these constants.
     */
    PRICES, AVAILABLE_IN_THIS_ROLE, WEIGHT_MODIFIER
}
