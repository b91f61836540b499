/*
 * Wraps reflective lookups so failures come back as null, false or an InstantiationException.
 */
package app.util2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

@Keep
@SuppressWarnings("unused")
public final class Reflection {

	/* Fields */

	@Nullable
	public static Object readField(@NonNull Class<?> clazz,
								   @NonNull String identifier,
	                               @Nullable Object instance) {
		// Only public fields are found, inherited ones included; use a null instance for static
		// fields. A failure and a null field value both return null.
		try {
			final Field field = clazz.getField(identifier);
			return field.get(instance);
		} catch (Throwable t) {
			return null;
		}
	}

	/* Early-resolution queries */

	public static boolean isClassAvailable(@NonNull String identifier) {
		try {
			// forName also initializes the class; a loaded class always has a non-empty name, so
			// this is true exactly when loading succeeds.
			return !Class.forName(identifier).getName().isEmpty();
		} catch (Throwable t) {
			return false;
		}
	}

	/* Utilities */

	@NonNull
	public static<X> X newInstance(@NonNull Class<X> clazz) throws InstantiationException
	{
		try {
			final Constructor<X> constructor = clazz.getDeclaredConstructor();
			// A private no-argument constructor is opened just for this call; failures keep only
			// their message.
			final boolean accessibility = constructor.isAccessible();
			if (!accessibility) {
				constructor.setAccessible(true);
			}
			final X instance = constructor.newInstance();
			if (!accessibility) {
				constructor.setAccessible(false);
			}
			return instance;
		} catch (Exception ex) {
			throw new InstantiationException(ex.getMessage());
		}
	}
}
