/*
 * Serializable holder for a login's url, user, password and account, plus a checksum. fieldIndices
 * gives each of these five field names a numeric index from 1.0 to 5.0, in a new Hashtable on
 * every call.
 */
package unnamed;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class Credentials implements Serializable {

    String url;
    String user;
    String password;
    String account;

    public static final Map<String, Double> fieldIndices() {
        final Map<String, Double> values = new Hashtable<String, Double>();
        values.put("url", 1.0);
        values.put("user", 2.0);
        values.put("password", 3.0);
        values.put("account", 4.0);
        values.put("checksum", 5.0);
        return values;
    }

	public String checksum;
}
