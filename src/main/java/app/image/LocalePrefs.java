/*
 * Process-wide preference store for language settings and assorted app flags. It is backed by one
 * private preferences file with an in-memory cache in front. Getters go through readPref, which
 * serves a cached value only when its type matches the default. Otherwise readPref reads the file,
 * caches matches, and repairs type mismatches by writing the default. Setters go through
 * writePref, which updates the cache before committing supported types. The current locale lives
 * only in a field and is never persisted.
 */
package app.image;

import app.util.AppUtils;
import app.util.SyncLock;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class LocalePrefs {
	/**
	 * Volatile so that the double-checked creation in getInstance publishes a fully built instance
	 * to other threads.
	 */
	public static volatile LocalePrefs instance = null;
	public final SharedPreferences preferences;
	public final String languageSettingKey = "language_setting";
	public final String languageSelectKey = "language_select";
	public final String systemLanguageKey = "system_language";
	public final String vpnServiceConfigKey = "vpn_service_config";
	public final String lastCancelNotificationKey = "last_cancel_notification";
	public final String lastNoticeVerifyKey = "last_notice_verify";
	public final String languageCountryKey = "language_country";
	/**
	 * In-memory only: setLocale sets it and getLocale reads it, and it is English again at each
	 * process start.
	 */
	public Locale locale = Locale.ENGLISH;
	public final String protocolShownKey = "had_show_protocol";
	public final String androidIdKey = "qf_android_id";
	public final String lastLaunchTimeKey = "last_launch_time";
	public final String batteryNoticeKey = "has_notice_battery";
	public final String notNoticeLivingKey = "not_notice_use_living";
	public final String httpDnsRegionKey = "http_dns_region";
	public final String livingSwitchPrefix = "living_switch_";
	public final String lastHomeAnimTimeKey = "last_home_anim_time";
	public final String lastNotifyPromptTimeKey = "last_notify_prompt_time";
	public final String lastForeignLockPopupTimeKey = "last_foreign_lock_popup_time";
	public final String foreignPopupDisabledKey = "foreign_popup_disabled";
	public final String accelStartedKey = "has_clicked_accel_start";
	public final String firstAccelSuccessTimeKey = "first_accel_success_time";
	/**
	 * Maps each key to the last value read or written; entries may hold defaults for keys that are
	 * absent from the file.
	 */
	public final ConcurrentHashMap<String, Object> cache;

	public LocalePrefs(Context context) {
		// The file name is the value of languageSettingKey.
		this.preferences = context.getSharedPreferences(languageSettingKey, Context.MODE_PRIVATE);
		this.cache = new ConcurrentHashMap<String, Object>();
	}

	/**
	 * The context passed by the first caller builds the instance, and the contexts of later calls
	 * are ignored.
	 */
	public static LocalePrefs getInstance(Context context) {
		if (instance == null) {
			synchronized (LocalePrefs.class) {
				if (instance == null) {
					instance = new LocalePrefs(context);
				}
			}
		}
		return instance;
	}

	public void setForeignPopupDisabled(boolean disabled) {
		this.writePref(this.preferences, this.foreignPopupDisabledKey, Boolean.valueOf(disabled));
	}

	public void setProtocolShown(boolean shown) {
		this.writePref(this.preferences, this.protocolShownKey, Boolean.valueOf(shown));
	}

	public void setAccelStarted(boolean started) {
		this.writePref(this.preferences, this.accelStartedKey, Boolean.valueOf(started));
	}

	public void setBatteryNoticeShown(boolean shown) {
		// Briefly takes the shared SyncLock monitor before writePref, which takes it again.
		synchronized (SyncLock.class) {
		}
		this.writePref(this.preferences, this.batteryNoticeKey, Boolean.valueOf(shown));
	}

	public void setHttpDnsRegion(String region) {
		synchronized (SyncLock.class) {
		}
		this.writePref(this.preferences, this.httpDnsRegionKey, region);
	}

	public void setLastCancelNotification(long time) {
		this.writePref(this.preferences, this.lastCancelNotificationKey, Long.valueOf(time));
	}

	public void setLastForeignLockPopupTime(long time) {
		this.writePref(this.preferences, this.lastForeignLockPopupTimeKey, Long.valueOf(time));
	}

	public void setLastLaunchTime(long time) {
		synchronized (SyncLock.class) {
		}
		this.writePref(this.preferences, this.lastLaunchTimeKey, Long.valueOf(time));
	}

	public void setLastNoticeVerify(long time) {
		this.writePref(this.preferences, this.lastNoticeVerifyKey, Long.valueOf(time));
	}

	public void setLastHomeAnimTime(long time) {
		this.writePref(this.preferences, this.lastHomeAnimTimeKey, Long.valueOf(time));
	}

	public void setLivingSwitch(String name, boolean on) {
		synchronized (SyncLock.class) {
		}
		// Each switch has its own key made of prefix plus name, so "game" is stored under
		// "living_switch_game".
		this.writePref(this.preferences, this.livingSwitchPrefix + name, Boolean.valueOf(on));
	}

	public void setNotNoticeUseLiving(boolean notNotice) {
		synchronized (SyncLock.class) {
		}
		this.writePref(this.preferences, this.notNoticeLivingKey, Boolean.valueOf(notNotice));
	}

	public void setAndroidId(String androidId) {
		this.writePref(this.preferences, this.androidIdKey, androidId);
	}

	public void setLocale(Locale locale) {
		// Unlike the other setters, this one does not write to the file.
		this.locale = locale;
	}

	public void setVpnServiceConfig(String config) {
		this.writePref(this.preferences, this.vpnServiceConfigKey, config);
	}

	/**
	 * Reads a key typed by its default. A cached value whose class differs from defValue's class
	 * is evicted, then the whole file map is read. A matching value is cached and returned. With a
	 * null default, any stored value is returned uncached. A mismatch is logged, overwritten with
	 * the default, and the default is returned. An absent key caches and returns the default. For
	 * example, an Integer 5 under last_launch_time read with 0L is not a Long, so 0L is written
	 * and 0 returned.
	 */
	public <T> T readPref(SharedPreferences sharedPreferences, String key, T defValue) {
		T cached = (T) this.cache.get(key);
		if (isSameType(cached, defValue)) {
			return cached;
		}
		if (cached != null) {
			this.cache.remove(key);
		}
		T stored = (T) sharedPreferences.getAll().get(key);
		if (isSameType(stored, defValue)) {
			this.cache.put(key, stored);
			return stored;
		} else if (stored != null && defValue == null) {
			// A null default carries no expected type, so the stored value is returned as is.
			return stored;
		} else if (stored != null) {
			SyncLock.log("SP type mismatch key=" + key + " stored=" + stored.getClass().getSimpleName() + " expect=" + (defValue == null ? "null" : defValue.getClass().getSimpleName()));
			if (defValue != null) {
				this.writePref(sharedPreferences, key, defValue);
				return defValue;
			}
			sharedPreferences.edit().remove(key).commit();
			return defValue;
		} else {
			if (defValue != null) {
				// Because the default is cached, later reads of this key return it from the cache
				// without consulting the file until writePref replaces it.
				this.cache.put(key, defValue);
			}
			return defValue;
		}
	}

	public <T> void writePref(SharedPreferences sharedPreferences, String key, T value) {
		// Acquire and release the shared lock around the write.
		synchronized (SyncLock.class) {
		}
		// Any value goes into the cache, but only String, Boolean, Integer, Long and Float reach
		// the file; other types and null live in the cache alone. Each commit blocks until the
		// write finishes.
		this.cache.put(key, value);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (value instanceof String) {
			editor.putString(key, (String) value).commit();
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value).commit();
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value).commit();
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value).commit();
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value).commit();
		}
		synchronized (SyncLock.class) {
		}
	}

	public String getString(String key, String defValue) {
		// With a null default, a missing key returns null and nothing is cached.
		return this.readPref(this.preferences, key, defValue);
	}

	public String getLanguageCountry() {
		return this.readPref(this.preferences, this.languageCountryKey, "");
	}

	public long getFirstAccelSuccessTime() {
		return this.readPref(this.preferences, this.firstAccelSuccessTimeKey, 0L).longValue();
	}

	public boolean isProtocolShown() {
		return this.readPref(this.preferences, this.protocolShownKey, Boolean.valueOf(false)).booleanValue();
	}

	public boolean isBatteryNoticeShown() {
		return this.readPref(this.preferences, this.batteryNoticeKey, Boolean.valueOf(false)).booleanValue();
	}

	public long getLastCancelNotification() {
		return this.readPref(this.preferences, this.lastCancelNotificationKey, 0L).longValue();
	}

	public long getLastForeignLockPopupTime() {
		return this.readPref(this.preferences, this.lastForeignLockPopupTimeKey, 0L).longValue();
	}

	public long getLastLaunchTime() {
		return this.readPref(this.preferences, this.lastLaunchTimeKey, 0L).longValue();
	}

	public long getLastNoticeVerify() {
		return this.readPref(this.preferences, this.lastNoticeVerifyKey, 0L).longValue();
	}

	public long getLastHomeAnimTime() {
		return this.readPref(this.preferences, this.lastHomeAnimTimeKey, 0L).longValue();
	}

	public long getLastNotifyPromptTime() {
		return this.readPref(this.preferences, this.lastNotifyPromptTimeKey, 0L).longValue();
	}

	public void setLastNotifyPromptTime(long time) {
		this.writePref(this.preferences, this.lastNotifyPromptTimeKey, Long.valueOf(time));
	}

	public boolean isLivingSwitchOn(String name) {
		synchronized (SyncLock.class) {
		}
		return this.readPref(this.preferences, this.livingSwitchPrefix + name, Boolean.valueOf(false)).booleanValue();
	}

	public boolean isNotNoticeUseLiving() {
		return this.readPref(this.preferences, this.notNoticeLivingKey, Boolean.valueOf(false)).booleanValue();
	}

	/**
	 * When the stored id fails the blank check, a new UUID is generated and saved, so later calls
	 * return that same id.
	 */
	public String getAndroidId() {
		String androidId = this.readPref(this.preferences, this.androidIdKey, "");
		if (AppUtils.isBlankOrNull(androidId)) {
			androidId = AppUtils.generateUuid();
			this.setAndroidId(androidId);
		}
		this.cache.put(this.androidIdKey, androidId);
		return androidId;
	}

	public int getLanguageSelect() {
		// 0 means no explicit choice, which LocaleManager treats as follow the system.
		return this.readPref(this.preferences, this.languageSelectKey, 0).intValue();
	}

	public Locale getLocale() {
		return this.locale;
	}

	public String getVpnServiceConfig() {
		// Bypasses the cache: it drops any cached entry, reads the file directly, and gives ""
		// when the key is absent.
		this.cache.remove(this.vpnServiceConfigKey);
		String string = this.preferences.getString(this.vpnServiceConfigKey, "");
		if (string != null) {
			return string;
		}
		return "";
	}

	public boolean isAccelStarted() {
		return this.readPref(this.preferences, this.accelStartedKey, Boolean.valueOf(false)).booleanValue();
	}

	public boolean isForeignPopupDisabled() {
		return this.readPref(this.preferences, this.foreignPopupDisabledKey, Boolean.valueOf(false)).booleanValue();
	}

	public static boolean isSameType(Object value, Object defValue) {
		// Returns false when either side is null; isInstance also accepts subclasses of the
		// default's class.
		return value != null && defValue != null && defValue.getClass().isInstance(value);
	}

	public void putString(String key, String value) {
		this.writePref(this.preferences, key, value);
	}

	public void setLanguageCountry(String country) {
		this.writePref(this.preferences, this.languageCountryKey, country);
	}

	public void setLanguageSelect(int val) {
		// The int is boxed to Integer, so it is stored with putInt and matches the Integer default
		// 0 used by getLanguageSelect.
		this.writePref(this.preferences, this.languageSelectKey, val);
	}

	public void setFirstAccelSuccessTime(long val) {
		// Boxed to Long, matching the 0L default in getFirstAccelSuccessTime.
		this.writePref(this.preferences, this.firstAccelSuccessTimeKey, val);
	}
}
