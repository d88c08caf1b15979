/*
 * Gson type token for a Map of String keys to String values, used by ClientInfoAdapter for
 * commonAttr.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>> {}
