/*
 * Converts loosely typed values, such as JSON entries, Bundle contents or parsed text, into typed
 * results. Each asX method returns null when it cannot convert, each optX method calls it and
 * substitutes the caller's default, and the getJson methods can create an empty container instead.
 * JSON values move between org.json types and the JsonMap and JsonArray wrappers through wrapJson,
 * unwrap and the asJson methods, with bundleToMap preparing Bundles for them. The class holds no
 * state.
 */
package app.util2;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayParser;
import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;

import org.jetbrains.annotations.Contract;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
@SuppressWarnings("unused")
public final class ValueCoercion {

	/* Strings */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static String asString(@Nullable Object obj) {
		// Only strings and the JSON wrappers yield text; numbers and booleans give null, so
		// Integer 5 does not become "5".
		if (obj instanceof String) {
			return (String) obj;
		} else if ((obj instanceof JsonMap) || (obj instanceof JsonArray)) {
			// JSON wrappers are converted through their string form.
			return obj.toString();
		}
		return null;
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static String optString(@Nullable Object obj, @Nullable String defVal) {
		// The default covers every value asString rejects, numbers included.
		final String value = asString(obj);
		return value != null ? value : defVal;
	}

	/* Uris */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static Uri asUri(@Nullable Object obj) {
		// Only String input is parsed; an existing Uri object gives null, and any parse exception
		// also gives null.
		if (!(obj instanceof String)) {
			return null;
		}
		try {
			return Uri.parse((String) obj);
		} catch (Exception e) {
			return null;
		}
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static Uri optUri(@Nullable Object obj, @Nullable Uri defVal) {
		final Uri value = asUri(obj);
		return (value != null) ? value : defVal;
	}

	/* Collections */

	@NonNull
	public static JsonArray stringArrayToJson(@NonNull String[] values) {
		// Null entries are skipped, so {"a", null, "b"} gives a two-element array; the cast relies
		// on empty() returning a JsonArrayParser.
		final JsonArray array = JsonArrayParser.empty();
		for (final String value : values) {
			if (value != null) {
				((JsonArrayParser) array).addString(value, true);
			}
		}
		return array;
	}

	@NonNull
	public static JsonArray stringListToJson(@NonNull List<String> values) {
		// Same as stringArrayToJson, for a list.
		final JsonArray array = JsonArrayParser.empty();
		for (final String value : values) {
			if (value != null) {
				((JsonArrayParser) array).addString(value, true);
			}
		}
		return array;
	}

	@NonNull
	@Contract("_ -> new")
	public static<T> List<T> copyList(@NonNull List<T> list) {
		// Locks on the list itself, the monitor Collections.synchronizedList wrappers use, so the
		// copy does not interleave with other code holding that lock.
		synchronized (list) {
			return new ArrayList<>(list);
		}
	}

	@NonNull
	@Contract("_, _ -> new")
	public static<T> List<T> copyListSynchronized(@NonNull List<T> list, @NonNull Object lock) {
		// For lists guarded by a separate lock; every writer must hold that same lock for the copy
		// to be consistent.
		synchronized (lock) {
			return new ArrayList<>(list);
		}
	}

	@Nullable
	public static String defaultIfEmpty(@Nullable String original, @Nullable String fallback) {
		// Whitespace-only strings also take the fallback, so "  " returns fallback.
		return StringUtils.isBlank(original) ? fallback : original;
	}

	@NonNull
	public static Object unwrap(@NonNull Object value) {
		// Inverse of wrapJson: wrappers give back their org.json object, and any other value
		// passes through unchanged.
		if (value instanceof JsonMap) {
			return ((JsonMap) value).getJsonObject();
		} else if (value instanceof JsonArray) {
			return ((JsonArray) value).getJsonArray();
		} else {
			return value;
		}
	}

	@NonNull
	public static JsonArray uriArrayToJson(@NonNull Uri[] values) {
		// Each non-null Uri is stored by its toString text; nulls are skipped.
		final JsonArray array = JsonArrayParser.empty();
		for (final Uri value : values) {
			if (value != null) {
				((JsonArrayParser) array).addString(value.toString(), true);
			}
		}
		return array;
	}

	@NonNull
	public static JsonArray uriListToJson(@NonNull List<Uri> values) {
		final JsonArray array = JsonArrayParser.empty();
		for (final Uri value : values) {
			if (value != null) {
				((JsonArrayParser) array).addString(value.toString(), true);
			}
		}
		return array;
	}

	@NonNull
	public static Object wrapJson(@NonNull Object json) {
		// Only the top-level value is wrapped; anything that is not a JSONObject or JSONArray is
		// returned as is.
		if (json instanceof JSONObject) {
			return new JsonObjectMap((JSONObject) json);
		} else if (json instanceof JSONArray) {
			return new JsonArrayParser((JSONArray) json);
		} else {
			return json;
		}
	}

	@NonNull
	@SuppressWarnings("SameParameterValue")
	public static Map<String, Object> bundleToMap(@NonNull Bundle bundle) {
		// Nested Bundles become nested maps; other values, arrays included, go in unchanged, and
		// an empty Bundle yields an empty map.
		final HashMap<String, Object> map = new HashMap<>();
		for (final String key : bundle.keySet()) {
			final Object value = bundle.get(key);
			if (value instanceof Bundle) {
				map.put(key, bundleToMap((Bundle) value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	@NonNull
	@SuppressWarnings("unused")
	public static double[] toDoubleArray(@NonNull List<Double> list) {
		// Null entries become 0.0, so [1.5, null] gives {1.5, 0.0}.
		final double[] array = new double[list.size()];
		for (int i=0; i<array.length; i++) {
			final Double entry = list.get(i);
			array[i] = entry != null ? entry : 0.0;
		}
		return array;
	}

	/* Misc */

	@Contract("!null, _, _ -> param1; _, !null, _ -> param2")
	@Nullable
	public static String firstNonNullString(@Nullable String str1,
											@Nullable String str2,
	                                        @Nullable String... moreStrings) {
		// Empty strings count as values here; only null is skipped, and a null varargs array is
		// tolerated.
		if (str1 != null) {
			return str1;
		} else if (str2 != null) {
			return str2;
		} else if (moreStrings != null) {
			for (final String str : moreStrings) {
				if (str != null) {
					return str;
				}
			}
		}
		return null;
	}

	@Nullable
	public static String firstNonEmptyString(@Nullable String str1,
	                                         @Nullable String str2,
	                                         @Nullable String... moreStrings) {
		// Blank strings are skipped through isBlank, but the match is returned untrimmed: (" ",
		// null, " x") returns " x".
		if (!StringUtils.isBlank(str1)) {
			return str1;
		} else if (!StringUtils.isBlank(str2)) {
			return str2;
		} else if (moreStrings != null) {
			for (final String str : moreStrings) {
				if (!StringUtils.isBlank(str)) {
					return str;
				}
			}
		}
		return null;
	}

	@Contract(pure = true, value = "null, _ -> false; _ , null -> false")
	public static boolean valuesEqual(@Nullable Object obj1, @Nullable Object obj2) {
		// Two nulls are not equal, since the identity shortcut needs obj1 non-null; otherwise the
		// same reference is equal.
		if ((obj1 != null) && (obj1 == obj2)) {
			return true;
		} else if ((obj1 instanceof String) && (obj2 instanceof String)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof Boolean) && (obj2 instanceof Boolean)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof Integer) && (obj2 instanceof Integer)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof Long) && (obj2 instanceof Long)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof Float) && (obj2 instanceof Float)) {
			// Same-type float pairs use a 0.0001 tolerance and double pairs a tighter 0.000001;
			// both run before the general Number branch.
			return Math.abs((float) obj1 - (float) obj2) < 0.0001;
		} else if ((obj1 instanceof Double) && (obj2 instanceof Double)) {
			return Math.abs((double) obj1 - (double) obj2) < 0.000001;
		} else if ((obj1 instanceof JsonMap) && (obj2 instanceof JsonMap)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof JsonArray) && (obj2 instanceof JsonArray)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof JsonElement) && (obj2 instanceof JsonElement)) {
			return obj1.equals(obj2);
		} else if ((obj1 instanceof Number) && (obj2 instanceof Number)) {
			// Mixed numeric types fall through to here and compare as doubles: Integer 1 equals
			// Long 1 and Double 1.00005, while a String and a Number never match.
			return Math.abs(((Number) obj1).doubleValue() - ((Number) obj2).doubleValue()) < 0.0001;
		}
		return false;
	}

	@Contract(pure = true, value = "null -> false")
	public static boolean isNonEmptyUri(@Nullable Uri uri) {
		// Uri.EMPTY is the empty reference; null and that value both count as empty.
		return (uri != null) && !Uri.EMPTY.equals(uri);
	}

	/* String + Collection */

	@NonNull
	public static String[] toStringArray(@NonNull JsonArray array) {
		// Positions where optString gives null are dropped, so the result can be shorter than the
		// array.
		final ArrayList<String> strings = new ArrayList<>();
		for (int i=0; i<array.length(); i++) {
			final String value = array.optString(i, null);
			if(value != null) {
				strings.add(value);
			}
		}
		return strings.toArray(new String[0]);
	}

	@NonNull
	public static List<String> toStringList(@NonNull JsonArray array) {
		final ArrayList<String> strings = new ArrayList<>();
		// Same filtering as toStringArray, returned as a mutable ArrayList.
		for (int i=0; i<array.length(); i++) {
			final String value = array.optString(i, null);
			if(value != null) {
				strings.add(value);
			}
		}
		return strings;
	}

	/* Uri + Collection */

	@NonNull
	public static Uri[] toUriArray(@NonNull JsonArray array) {
		// Each element is read as text and parsed by asUri; elements that yield null are dropped.
		final ArrayList<Uri> uris = new ArrayList<>();
		for (int i=0; i<array.length(); i++) {
			final Uri uri = asUri(array.optString(i, null));
			if(uri != null) {
				uris.add(uri);
			}
		}
		return uris.toArray(new Uri[0]);
	}

	@NonNull
	public static List<Uri> toUriList(@NonNull JsonArray array) {
		final ArrayList<Uri> uris = new ArrayList<>();
		for (int i=0; i<array.length(); i++) {
			final Uri uri = asUri(array.optString(i, null));
			if(uri != null) {
				uris.add(uri);
			}
		}
		return uris;
	}

	/* Boolean */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static Boolean asBoolean(@Nullable Object obj) {
		// Accepts a Boolean, the strings true, false, 1 and 0 in any case but untrimmed, so "
		// true" gives null, and numbers equal to 1 or 0.
		if (obj instanceof Boolean) {
			return (Boolean) obj;
		} else if (obj instanceof String) {
			if (Boolean.toString(true).equalsIgnoreCase((String) obj)) {
				return true;
			} else if (Integer.toString(1).equalsIgnoreCase((String) obj)) {
				return true;
			} else if (Boolean.toString(false).equalsIgnoreCase((String) obj)) {
				return false;
			} else if (Integer.toString(0).equalsIgnoreCase((String) obj)) {
				return false;
			}
		} else if (obj instanceof Number) {
			// intValue truncates first, so 1.9 gives true, 0.5 gives false and 2 gives null.
			if (1 == ((Number) obj).intValue()) {
				return true;
			} else if (0 == ((Number) obj).intValue()) {
				return false;
			}
		}
		return null;
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static Boolean optBoolean(@Nullable Object obj, @Nullable Boolean defVal) {
		final Boolean value = asBoolean(obj);
		return value != null ? value : defVal;
	}

	/* Double */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static Double asDouble(@Nullable Object obj) {
		// Any Number converts; strings go through Double.parseDouble, which trims whitespace and
		// accepts forms like "1e3" (1000.0) and "NaN".
		if (obj instanceof Double) {
			return (Double) obj;
		} else if (obj instanceof Number) {
			return ((Number) obj).doubleValue();
		} else if (obj instanceof String) {
			try {
				return Double.parseDouble((String) obj);
			} catch (Throwable t) {
				return null;
			}
		}
		return null;
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static Double optDouble(@Nullable Object obj, Double defVal) {
		final Double value = asDouble(obj);
		return value != null ? value : defVal;
	}

	/* Float */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static Float asFloat(@Nullable Object obj) {
		if (obj instanceof Float) {
			return (Float) obj;
		} else if (obj instanceof Number) {
			// Narrowing a large Double overflows, so 1e40 gives Float.POSITIVE_INFINITY.
			return ((Number) obj).floatValue();
		} else if (obj instanceof String) {
			try {
				return Float.parseFloat((String) obj);
			} catch (Throwable t) {
				return null;
			}
		}
		return null;
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static Float optFloat(@Nullable Object obj, Float defVal) {
		final Float value = asFloat(obj);
		return value != null ? value : defVal;
	}

	/* Integer */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static Integer asInteger(@Nullable Object obj) {
		if (obj instanceof Number) {
			// intValue truncates and wraps: 3.9 gives 3 and Long 4294967297 gives 1, while the
			// string "3000000000" fails to parse and gives null.
			return ((Number) obj).intValue();
		} else if (obj instanceof String) {
			try {
				// parseInt does not trim and rejects decimals, so " 3" and "3.0" both give null.
				return Integer.parseInt((String) obj);
			} catch (Throwable t) {
				return null;
			}
		}
		return null;
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static Integer optInteger(@Nullable Object obj, @Nullable Integer defVal) {
		final Integer value = asInteger(obj);
		return value != null ? value : defVal;
	}

	/* JsonArray */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static JsonArray asJsonArray(@Nullable Object obj) {
		// Tries, in order: an existing wrapper, an org.json array, a Collection, JSON text, then
		// any Java array, primitive ones included; other types and any conversion exception give
		// null.
		if (obj == null) {
			return null;
		} else if (obj instanceof JsonArray) {
			return (JsonArray) obj;
		} else if (obj instanceof JSONArray) {
			return new JsonArrayParser((JSONArray) obj);
		} else {
			try {
				if (obj instanceof Collection) {
					return new JsonArrayParser(new JSONArray((Collection<?>) obj));
				} else if (obj instanceof String) {
					// Text must be a JSON array: "[1,2]" converts, while "{}" throws inside and
					// ends as null.
					return new JsonArrayParser(new JSONArray((String) obj));
				} else if (obj.getClass().isArray()) {
					final JSONArray array = new JSONArray();
					for (int i = 0, length = Array.getLength(obj);
					     i < length; i++) {
						// Array.get boxes primitive elements, so an int[] yields Integer entries.
						array.put(Array.get(obj, i));
					}
					return new JsonArrayParser(array);
				}
			} catch (Throwable ignored) {}
			return null;
		}
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static JsonArray optJsonArray(@Nullable Object obj, @Nullable JsonArray defVal) {
		final JsonArray value = asJsonArray(obj);
		return value != null ? value : defVal;
	}

	@Contract(pure = true, value = "_,true -> !null")
	@Nullable
	public static JsonArray getJsonArray(@Nullable Object obj, boolean automaticallySpawn) {
		// With automaticallySpawn true the result is never null: a fresh empty array replaces a
		// failed conversion.
		final JsonArray array = asJsonArray(obj);
		return (array == null && automaticallySpawn) ? JsonArrayParser.empty() : array;
	}

	/* JsonObject */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static JsonMap asJsonObject(@Nullable Object obj) {
		// Mirrors asJsonArray for objects: wrapper, JSONObject, JSON object text, Map, then
		// Bundle; anything else or a parse failure gives null.
		if (obj == null) {
			return null;
		} else if (obj instanceof JsonMap) {
			return (JsonMap) obj;
		} else if (obj instanceof JSONObject) {
			return new JsonObjectMap((JSONObject) obj);
		} else {
			try {
				if (obj instanceof String) {
					return new JsonObjectMap(new JSONObject((String) obj));
				} else if (obj instanceof Map) {
					return new JsonObjectMap(new JSONObject((Map<?, ?>) obj));
				} else if (obj instanceof Bundle) {
					// Bundles go through bundleToMap first, so nested Bundles arrive as maps for
					// the JSONObject constructor.
					return new JsonObjectMap(new JSONObject(
							bundleToMap((Bundle) obj)
					));
				}
			} catch (Throwable ignored) {}
			return null;
		}
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static JsonMap optJsonObject(@Nullable Object obj, @Nullable JsonMap defVal) {
		final JsonMap value = asJsonObject(obj);
		return value != null ? value : defVal;
	}

	@Contract(pure = true, value = "_,true -> !null")
	@Nullable
	public static JsonMap getJsonObject(@Nullable Object obj, boolean automaticallySpawn) {
		// Same spawn rule as getJsonArray, with an empty JsonObjectMap.
		final JsonMap json = asJsonObject(obj);
		return (json == null && automaticallySpawn) ? JsonObjectMap.empty() : json;
	}

	/* Misc */

	@Contract(pure = true, value = "null -> null")
	@Nullable
	public static Long asLong(@Nullable Object obj) {
		// Numbers truncate, so 2.7 gives 2; strings must be whole numbers, so "2.7" gives null.
		if (obj instanceof Number) {
			return ((Number) obj).longValue();
		} else if (obj instanceof String) {
			try {
				return Long.parseLong((String) obj);
			} catch (Throwable t) {
				return null;
			}
		}
		return null;
	}

	@Contract(pure = true, value = "_,!null -> !null")
	@Nullable
	public static Long optLong(@Nullable Object obj, Long defVal) {
		final Long value = asLong(obj);
		return value != null ? value : defVal;
	}
}
