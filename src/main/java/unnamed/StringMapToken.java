/*
 * Gson type token capturing Map<String, String> for deserializing string-to-string maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapToken extends TypeToken<Map<String, String>>
{}
