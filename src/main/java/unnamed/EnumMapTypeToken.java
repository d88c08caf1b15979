/*
 * Gson type token describing a Map from ParamKey keys to String values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class EnumMapTypeToken extends TypeToken<Map<ParamKey, String>> {}
