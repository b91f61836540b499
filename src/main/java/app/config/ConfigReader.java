/*
 * Reads a double from a JSON map under a key, with a preset fallback value.
 */
package app.config;

import json.JsonMap;

public final class ConfigReader {

    public static double readDouble(final double preset, final JsonMap json, final String key) {
        return json.optDouble(key, preset);
    }

}
