/*
 * Checks that Credentials reads with plain Gson and no custom adapter, so each of the five JSON
 * keys must match the name of a field, which the assertions then read directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CredentialsTest {

    @Test
    public void readsWithPlainGson() {
        Credentials credentials = new Gson().fromJson("{\"url\":\"http://127.0.0.1:8099\",\"user\":\"ana\","
                + "\"password\":\"p\",\"account\":\"cont1\",\"checksum\":\"c\"}", Credentials.class);
        assertEquals("http://127.0.0.1:8099", credentials.url);
        assertEquals("ana", credentials.user);
        assertEquals("p", credentials.password);
        assertEquals("cont1", credentials.account);
        assertEquals("c", credentials.checksum);
    }
}
