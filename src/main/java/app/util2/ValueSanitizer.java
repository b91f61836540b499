/*
 * Checks values against required-or-optional rules and size limits, reporting problems to the
 * Logger instead of throwing. Several methods first turn an invalid or empty value into null; each
 * then logs a missing argument when the value is required yet null, and the string, map and array
 * methods cut oversized values and log the truncation. pathCategory and propertyPath only label
 * log entries, and nested entries extend the path as ".key" or "[i]".
 */
package app.util2;

import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;
import json.JsonValue;

import com.kochava.core.log.internal.Logger;

@Keep
@SuppressWarnings("unused")
public final class ValueSanitizer {

	/* Values */

	@Nullable
	public static Boolean sanitizeBoolean(@Nullable Boolean value,
	                                      /* config */boolean optional,
	                                      /* report */@NonNull Logger logger,
	                                      @NonNull String pathCategory,
	                                      @NonNull String propertyPath)
	{
		// Null value check.
		if (!optional && (value == null)) {
			// A required null is only reported; null is still returned, the same result as for an
			// optional null, so callers must handle it.
			logger.missingArgument(pathCategory, propertyPath, null);
			value = null;
		}
		// Result.
		return value;
	}

	@Nullable
	public static Date sanitizeDate(@Nullable Date value,
	                                /* config */boolean optional,
	                                /* report */@NonNull Logger logger,
	                                @NonNull String pathCategory,
	                                @NonNull String propertyPath)
	{
		// Null value check.
		if (!optional && (value == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			value = null;
		}
		// Result.
		return value;
	}

	@Nullable
	public static Double sanitizeDouble(@Nullable Double value,
	                                    /* config */boolean optional,
	                                    /* report */@NonNull Logger logger,
	                                    @NonNull String pathCategory,
	                                    @NonNull String propertyPath)
	{
		// Invalid value check.
		if ((value != null) && Double.isNaN(value)) {
			// NaN counts as missing, so a required NaN is logged like a null; infinities pass
			// through.
			value = null;
		}
		// Null value check.
		if (!optional && (value == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			value = null;
		}
		// Result.
		return value;
	}

	@Nullable
	public static Long sanitizeLong(@Nullable Long value,
	                                /* config */boolean optional,
	                                /* report */@NonNull Logger logger,
	                                @NonNull String pathCategory,
	                                @NonNull String propertyPath)
	{
		// Null value check.
		if (!optional && (value == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			value = null;
		}
		// Result.
		return value;
	}

	@Nullable
	public static String sanitizeString(@Nullable String value,
	                                    /* config */int maxLength,
	                                    /* config */boolean optional,
	                                    /* report */@NonNull Logger logger,
	                                    @NonNull String pathCategory,
	                                    @NonNull String propertyPath)
	{
		// Empty value check.
		if (StringUtils.isBlank(value)) {
			// Blank text, whitespace only included, counts as missing.
			value = null;
		}
		// Null value check.
		if (!optional && (value == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			// Returns before the length check, as there is nothing to cut.
			return null;
		}
		// Length check.
		if ((value != null) && (maxLength > 0)) {
			if (value.length() > maxLength) {
				value = value.substring(0, maxLength);
				logger.logTruncatedValue(pathCategory, propertyPath, maxLength);
			}
		}
		// Result.
		return value;
	}

	@Nullable
	public static Uri sanitizeUri(@Nullable Uri value,
	                              /* config */boolean optional,
	                              /* report */@NonNull Logger logger,
	                              @NonNull String pathCategory,
	                              @NonNull String propertyPath)
	{
		if (!optional && (value == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			value = null;
		}
		// Result.
		return value;
	}

	@Nullable
	public static JsonMap sanitizeJsonObject(@Nullable JsonMap value,
	                                         /* config */int maxEntriesCount,
	                                         /* config */boolean optional,
	                                         /* config */int maxKeyLength,
	                                         /* report */@NonNull Logger logger,
	                                         @NonNull String pathCategory,
	                                         @NonNull String propertyPath)
	{
		// Empty value check.
		if ((value != null) && (value.length() > 0)) {
			// An empty map is treated like a missing one; a non-empty one is replaced by what
			// copy() returns before the removals below.
			value = value.copy();
		} else {
			value = null;
		}
		// Null value check.
		if (!optional && (value == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			return null;
		}
		// Object length check.
		if ((value != null) && (maxEntriesCount > 0)) {
			// Needs a JsonObjectMap; any other JsonMap fails this cast.
			final JsonObjectMap map = (JsonObjectMap) value;
			if (map.length() > maxEntriesCount) {
				final List<String> keys = map.keys();
				// Removes from the end of keys() order until the count fits: 5 entries with a
				// limit of 3 lose keys[4] and keys[3].
				int keyIndex = keys.size() - 1;
				while (map.length() > maxEntriesCount) {
					map.remove(keys.get(keyIndex--));
				}
				logger.logTruncatedValue(pathCategory, propertyPath, maxEntriesCount);
			}
		}
		// Entries sanity check and key length check.
		if (value != null) {
			final JsonObjectMap map = (JsonObjectMap) value;
			final List<String> keys = map.keys();
			for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++)
			{
				final String key = keys.get(keyIndex);
				JsonElement entryValue = map.getElement(key, false);
				// Drops entries that are absent, JSON null, blank strings, or empty arrays or
				// maps, logging each at path prop.key; the casts assume every element is a
				// JsonValue.
				if ((entryValue == null) ||
						((JsonValue)entryValue).isNull() ||
						(((JsonValue)entryValue).isString() && StringUtils.isBlank(((JsonValue)entryValue).asString())) ||
						(((JsonValue)entryValue).isArray() && (((JsonValue)entryValue).asArray().length() == 0)) ||
						(((JsonValue)entryValue).isMap() && (((JsonValue)entryValue).asMap().length() == 0)))
				{
					map.remove(key);
					logger.missingArgument(pathCategory, propertyPath + "." + key, null);
					continue;
				}
				// Keys longer than maxKeyLength are re-added under their cut name, so "abcdef"
				// with 3 becomes "abc"; the log path keeps the full key.
				if ((maxKeyLength > 0) && (key.length() > maxKeyLength)) {
					map.remove(key);
					map.putValue(StringUtils.truncate(key, maxKeyLength), entryValue);
					logger.logTruncatedValue(pathCategory, propertyPath + "." + key, maxKeyLength);
				}
			}
		}
		// Result.
		return value;
	}

	/* Arrays */

	@Nullable
	public static String[] sanitizeStringArray(@Nullable String[] array,
	                                           /* config */int maxLength,
	                                           /* config */boolean optional,
	                                           /* config */int maxElementLength,
	                                           /* config */boolean optionalElement,
	                                           /* check  */@NonNull Logger logger,
	                                           @NonNull String pathCategory,
	                                           @NonNull String propertyPath)
	{
		// Empty value check.
		List<String> list;
		// Null and zero-length arrays count as missing; the ArrayList copy is needed because
		// Arrays.asList is fixed-size and would reject the removals below.
		if ((array != null) && (array.length > 0)) {
			list = new ArrayList<>(Arrays.asList(array));
		} else {
			list = null;
		}
		// Null value check.
		if (!optional && (list == null)) {
			logger.missingArgument(pathCategory, propertyPath, null);
			return null;
		}
		// Length check.
		if ((list != null) && (maxLength > 0)) {
			if (list.size() > maxLength) {
				while (list.size() > maxLength) {
					// Cuts from the end, so 5 elements with a limit of 3 keep the first three.
					list.remove(list.size() - 1);
				}
				logger.logTruncatedValue(pathCategory, propertyPath, maxLength);
			}
		}
		// Element sanity check.
		if (list != null) {
			// index advances for removed elements too, so each log path names the element's
			// position before removals.
			int index = 0;
			for (final ListIterator<String> iterator = list.listIterator(); iterator.hasNext();) {
				// Each element gets the string rules, with maxElementLength and optionalElement as
				// its own limit and requirement.
				final String sanitized = sanitizeString(iterator.next(),
						maxElementLength, optionalElement,
						logger,
						pathCategory,
						propertyPath + "[" + index + "]");
				// A required element that comes back null is removed; with optional elements a
				// blank or null element stays as it was. The result can be empty even when the
				// array is required.
				if ((sanitized == null) &&
						!optionalElement)
				{
					iterator.remove();
				} else if (sanitized != null) {
					iterator.set(sanitized);
				}
				index++;
			}
		}
		// Result.
		return (list != null) ? list.toArray(new String[0]) : null;
	}
}
