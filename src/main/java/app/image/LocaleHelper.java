/*
 * Applies the app's chosen locale to Android resources and contexts. The locale comes from a
 * pluggable provider, and falls back to English when none is set. updateResources pushes it into
 * the application's shared configuration and the process-wide defaults, while wrapContext builds a
 * separately configured context. changeLanguage saves a new selection, restarts the main screen
 * and posts a recreate event.
 */
package app.image;

import event.ActivityStack;
import event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.zx.a2_melvatec.core.bean.recreate.RecreateActivityBean;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import java.util.Locale;

public class LocaleHelper {
	public static LocaleProvider provider;

	public static Locale getLocale(Context context) {
		if (provider != null) {
			return provider.getLocale(context);
		}
		return Locale.ENGLISH; // default
	}

	public static Locale getSystemLocale(Context context) {
		// Ignores the context and takes the first entry of the default locale list. Once
		// updateResources has replaced that list, this returns the app locale rather than the
		// device one.
		return LocaleList.getDefault().get(0);
	}

	public static Locale getLocaleFromConfig(Configuration config) {
		return config.getLocales().get(0);
	}

	public static void setProvider(LocaleProvider p) {
		provider = p;
	}

	public static void applyLanguage(Context context) {
		// Besides returning a context, wrapContext also sets the process default Locale.
		wrapContext(context);
		updateResources(context);
	}

	public static void changeLanguage(Context context, int type) {
		LocaleManager.setLanguage(context, type);
		ActivityStack.getInstance().finishActivity(MainActivity.class);
		Intent intent = new Intent(context, MainActivity.class);
		// NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
		// activities left in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		EventBus.getInstance().post(new RecreateActivityBean());
	}

	public static void updateResources(Context context) {

		Resources res = context.getApplicationContext().getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		Configuration config = res.getConfiguration();
		Locale locale = getLocale(context);
		// Changes the application's own configuration object in place, so every user of these
		// resources sees the new locale after updateConfiguration.
		config.locale = locale;
		LocaleList localeList = new LocaleList(locale);
		LocaleList.setDefault(localeList);
		config.setLocales(localeList);
		context.getApplicationContext().createConfigurationContext(config);
		Locale.setDefault(locale);
		res.updateConfiguration(config, metrics);
	}

	public static Context wrapContext(Context context) {
		Locale locale = getLocale(context);
		return createLocaleContext(context, locale);
	}

	public static Context createLocaleContext(Context context, Locale locale) {

		Locale.setDefault(locale);

		Resources res = context.getResources();
		// Copies the configuration so the caller's resources keep their locale; only the returned
		// context carries the new one.
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(locale);

		return context.createConfigurationContext(config);
	}

}
