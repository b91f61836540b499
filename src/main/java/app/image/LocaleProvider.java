/*
 * Supplies the locale that LocaleHelper applies once this is set as its provider.
 */
package app.image;

import android.content.Context;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale(Context context);
}
