package json;

import com.google.gson.Gson;

/**
 * Reads JSON text into a bean with Gson. parse and fromJson are the same call under the two names
 * the callers use; malformed text throws Gson's JsonSyntaxException.
 */
public final class JsonParser2 {

    private static final Gson GSON = new Gson();

    private JsonParser2() {
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
