package ro.ixsanix.utils.geolocation;

/** One result of a geocoding service: the place found for an address. */
public interface GeocodingBeanInterface {

    /**
     * Callers format these with String.valueOf, keeping full double precision.
     */
    double getLatitude();

    double getLongitude();

    String getDisplay_name();

    String getCategory();

    String getType();
}
