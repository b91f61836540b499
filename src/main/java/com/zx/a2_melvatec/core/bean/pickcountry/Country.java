/*
 * Models a country-picker entry and builds the full list from a packaged JSON resource. getAll
 * reads that resource and resolves each entry's flag drawable id while loading. fromJson and
 * toJson copy a single entry, flag id included, to and from a JSON string. getPinyin supplies the
 * string the PyEntity interface asks for, which here is the name.
 */
package com.zx.a2_melvatec.core.bean.pickcountry;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A calling-code entry of the country picker: code (e.g. 86), name, flag drawable and locale.
 * The list comes from the raw resource "countries" (a JSON array of {code, name, locale}); the
 * flag is the drawable "flag_" + locale.
 */
public class Country implements PyEntity {
    public int code;
    public String name;
    public String locale;
    public int flag;

    public Country(int code, String name, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.locale = locale;
        this.flag = flag;
    }

    /**
     * Lets getAll report a read or parse failure to its caller instead of throwing.
     */
    public interface ExceptionCallback {
        void onException(Exception e);
    }

    public static ArrayList<Country> getAll(Context context, ExceptionCallback callback) {
        ArrayList<Country> countries = new ArrayList<>();
        // getIdentifier returns 0 when no raw resource of that name exists, so the method then
        // returns an empty list instead of failing.
        int raw = context.getResources().getIdentifier("countries", "raw", context.getPackageName());
        if (raw == 0) {
            return countries;
        }
        try (InputStream in = context.getResources().openRawResource(raw)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the whole stream in 4096-byte chunks; read returns -1 at the end of the
            // stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String locale = o.optString("locale");
                // Example: locale "CN" is lowercased to look up "flag_cn"; if no drawable has that
                // name, the flag id is 0.
                int flag = context.getResources().getIdentifier("flag_" + locale.toLowerCase(Locale.ROOT), "drawable",
                        context.getPackageName());
                // optInt and optString give 0 and "" for missing keys, so an incomplete entry is
                // still added rather than skipped.
                countries.add(new Country(o.optInt("code"), o.optString("name"), locale, flag));
            }
        } catch (Exception e) {
            if (callback != null) callback.onException(e);
        }
        return countries;
    }

    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.optInt("code"), o.optString("name"), o.optString("locale"), o.optInt("flag"));
        } catch (JSONException e) {
            // Malformed JSON yields a placeholder entry with code 0, empty strings and flag 0
            // rather than null.
            return new Country(0, "", "", 0);
        }
    }

    public String toJson() {
        try {
            // A null name or locale is left out of the output, because put with a null value drops
            // the key; fromJson then reads it back as "".
            return new JSONObject().put("code", code).put("name", name).put("locale", locale).put("flag", flag).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @NonNull
    @Override
    public String getPinyin() {
        // A null name maps to "", so this method never returns null, as its @NonNull annotation
        // requires.
        return name == null ? "" : name;
    }
}
