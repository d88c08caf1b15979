/*
 * Geocodes the edited address with the Nominatim search service for the address editor. lookup()
 * turns the address text into a query, reads the JSON array of NominatimServiceBean results and
 * maps the first result to the five GPS field types. The editor then copies those listed in the
 * field's updateOtherFields.
 */
package ro.ixsanix.utils.geolocation.openstreetmap;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import ro.ixsanix.utils.address.AddressConfig;
import ro.ixsanix.utils.address.AddressFieldButton;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;

/**
 * Finds the address's place with Nominatim ({@code search?q=...&format=jsonv2} under the configured base URL) and
 * gives the first result's coordinates, name, category and type as the GPS fields.
 */
public class NominatimGeocodeButton extends AddressFieldButton {

    /**
     * Public and without arguments, because AddressEditPanel creates the button by reflection.
     */
    public NominatimGeocodeButton() {
        super("Cauta GPS");
    }

    @Override
    public Map<AddressFieldType, String> lookup(StructuredAddress address) throws IOException {
        // Runs of whitespace collapse to one space, so "Str.  Mare\n 5" becomes "Str. Mare 5".
        String query = address.toString().replaceAll("\\s+", " ").trim();
        // The base URL is joined directly to "search?q=", so it has to end with "/"; URLEncoder
        // writes spaces as "+".
        URL url = new URL(AddressConfig.get().getNominatimUrl() + "search?q="
                + URLEncoder.encode(query, StandardCharsets.UTF_8.name()) + "&format=jsonv2");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", "restaurant");
        NominatimServiceBean[] places;
        // getInputStream throws an IOException on an HTTP error status, which the editor shows as
        // a warning.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            places = new Gson().fromJson(reader, NominatimServiceBean[].class);
        }
        // Gson gives null for an empty or "null" body; with no results the query is named in the
        // error the editor shows.
        if (places == null || places.length == 0) {
            throw new IOException("Adresa nu a fost gasita: " + query);
        }
        Map<AddressFieldType, String> found = new EnumMap<>(AddressFieldType.class);
        // Coordinates are stored as text through String.valueOf; only the first result is used.
        found.put(AddressFieldType.GPS_LATITUDE, String.valueOf(places[0].getLatitude()));
        found.put(AddressFieldType.GPS_LONGITUDE, String.valueOf(places[0].getLongitude()));
        found.put(AddressFieldType.GPS_PLACENAME, places[0].getDisplay_name());
        found.put(AddressFieldType.GPS_PLACECATEGORY, places[0].getCategory());
        found.put(AddressFieldType.GPS_PLACETYPE, places[0].getType());
        return found;
    }
}
