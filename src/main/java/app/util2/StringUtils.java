/*
 * Small string helpers for charset choice, blank checks, one-character replacement and length
 * limits.
 */
package app.util2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

import org.jetbrains.annotations.Contract;

@Keep
@SuppressWarnings("unused")
public final class StringUtils {

	@NonNull
	public static Charset utf8Charset() {
		return Charset.isSupported("UTF-8") ?
				Charset.forName("UTF-8") :
				Charset.defaultCharset();
	}

	@Contract("null -> true")
	public static boolean isBlank(@Nullable String string) {
		// trim drops every char up to U+0020, so tabs and newlines alone count as blank.
		return (string == null) || string.trim().isEmpty();
	}

	@NonNull
	public static String replaceCharAt(@NonNull String string,
	                            int index, char character) {
		final StringBuilder sb = new StringBuilder(string);
		// An index outside the string makes setCharAt throw StringIndexOutOfBoundsException.
		sb.setCharAt(index, character);
		return sb.toString();
	}

	@NonNull
	public static String truncate(@NonNull String string, int maxLength) {
		// A negative maxLength acts as 0 and yields ""; ("hello", 3) gives "hel".
		return (string.length() > Math.max(0, maxLength)) ?
				string.substring(0, Math.max(0, maxLength)) :
				string;
	}
}
