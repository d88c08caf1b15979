/*
 * Gson type token capturing List<String> so generic string lists can be deserialized.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfStringsToken extends TypeToken<List<String>>
{}
