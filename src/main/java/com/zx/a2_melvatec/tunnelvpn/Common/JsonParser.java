/*
 * Wraps Gson and org.json so that reading, writing and converting JSON never throws a parse or
 * lookup error to the caller. The getters return a caller-given default, or null, when the
 * container is null, the key or index is missing, or the value has the wrong type. The setters
 * print the stack trace of any failure and carry on. Gson handles bean conversion, and org.json
 * handles the tree-style access. The class keeps no state.
 */
package com.zx.a2_melvatec.tunnelvpn.Common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * A fresh Gson is built per call, so no configuration is shared between calls.
     */
    public static <T> String javabeanToJson(T object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Works in two passes: the text is first read as a list of untyped JsonObject, and each
     * element is then bound to clz with a new Gson. Input that Gson reads as null, such as an
     * empty string, gives an empty list rather than null. Elements that are not JSON objects are
     * not caught here.
     */
    public static <T> ArrayList<T> jsonStringToArrayList(String json, Class<T> clz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new GsonBuilder().create().fromJson(json, type);

        ArrayList<T> arrayList;
        arrayList = new ArrayList<>();
        if (jsonObjs == null) {
            return arrayList;
        }
        for (JsonObject jsonObj : jsonObjs) {
            arrayList.add(new Gson().fromJson(jsonObj, clz));
        }

        return arrayList;
    }

    /**
     * Any JSONException, such as a missing key or a value org.json cannot read as a boolean,
     * leaves result at defaultValue, and a null json returns defaultValue at once; getInt and
     * getLong below follow the same pattern.
     */
    public static boolean getBoolean(JSONObject json, String name, boolean defaultValue) {
        boolean result = defaultValue;
        if (json == null) {
            return result;
        }
        try {
            result = json.getBoolean(name);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * For example, json {"port":"x"} with name "port" and default 0 fails inside getInt and
     * returns 0.
     */
    public static int getInt(JSONObject json, String name, int defaultValue) {
        int result = defaultValue;
        if (json == null) {
            return result;
        }
        try {
            result = json.getInt(name);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Null when json is null, the key is absent or the value is not an array.
     */
    public static JSONArray getJSONArray(JSONObject json, String name) {
        JSONArray result = null;
        if (json == null) {
            return result;
        }
        try {
            result = json.getJSONArray(name);
        } catch (JSONException e) {
        }
        return result;
    }

    public static long getLong(JSONObject json, String name, long defaultValue) {
        long result = defaultValue;
        if (json == null) {
            return result;
        }
        try {
            result = json.getLong(name);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Unlike the primitive getters there is no default: a missing key or a non-object value gives
     * null.
     */
    public static JSONObject getObject(JSONObject json, String name) {
        JSONObject result = null;
        if (json == null) {
            return result;
        }
        try {
            result = json.getJSONObject(name);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * The cast makes a non-object element give null instead of throwing, and an index outside the
     * array gives null through the caught JSONException.
     */
    public static JSONObject getObjectFromArray(JSONArray jsonArray, int index) {
        JSONObject result = null;
        if (jsonArray == null) {
            return result;
        }
        try {
            result = (JSONObject) jsonArray.get(index);
        } catch (JSONException | ClassCastException e) {
        }
        return result;
    }

    /**
     * A null json returns null, not defaultValue; defaultValue is used only when the lookup itself
     * throws.
     */
    public static String getString(JSONObject json, String name, String defaultValue) {
        if (json == null) {
            return null;
        }

        try {
            return json.getString(name);
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    /**
     * A null array, a bad index or a non-String element (the cast fails) all fall through to
     * defaultValue.
     */
    public static String getStringFromArray(JSONArray jsonArray, int index, String defaultValue) {
        if (jsonArray != null) {
            try {
                return (String) jsonArray.get(index);
            } catch (JSONException | ClassCastException e) {
            }
        }
        return defaultValue;
    }

    /**
     * The broad catch also covers a null json, which gives "".
     */
    public static String objectToString(JSONObject json) {
        try {
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins elements with spliter between them, so ["a","b","c"] with "," gives "a,b,c". If
     * getString throws partway, the elements joined so far are returned; a null or empty array
     * gives "".
     */
    public static String parseArrayToString(JSONArray jsonArray, String spliter) {
        String str = "";
        if (jsonArray == null || jsonArray.length() == 0) {
            return str;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i == 0) {
                    str = jsonArray.getString(i);
                } else {
                    str = str + spliter + jsonArray.getString(i);
                }
            }
        } catch (JSONException e) {
        }

        return str;
    }

    /**
     * Returns null both for null input and for text that is not a JSON object.
     */
    public static JSONObject parseString(String data) {
        if (data == null) {
            return null;
        }
        JSONObject result = null;
        try {
            result = new JSONObject(data);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Null or empty input gives null, but the list is created before parsing, so text that is not
     * a JSON array gives an empty list, and a failure partway gives the elements read so far.
     */
    public static ArrayList<String> parseToArray(String data) {
        ArrayList<String> array = null;
        if (data == null || data.length() == 0) {
            return array;
        }

        try {
            array = new ArrayList<String>();
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                array.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
        }
        return array;
    }

    /**
     * Each setValueforKey overload only puts the value under key and swallows any failure after
     * printing it, including the one raised when object is null.
     */
    public static void setValueforKey(JSONObject object, String key, int value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONObject object, String key, long value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONObject object, String key, boolean value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONObject object, String key, JSONObject value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets key on object and then appends that same object to array. The inner setter catches its
     * own errors, so the append still runs if the put fails.
     */
    public static void setValueforKey(JSONArray array, String key, String value, JSONObject object) {
        try {
            setValueforKey(object, key, value);
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONArray array, String key, Object value, JSONObject object) {
        try {
            setValueforKey(object, key, value);
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setValueforKey(JSONObject object, String key, JSONArray value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element goes to the same index it had in the list. A null or empty list gives "", not
     * "[]". For example, ["a","b"] gives ["a","b"] as JSON text.
     */
    public static String toJSONString(ArrayList<String> array) {
        if (array == null) {
            return "";
        }

        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < array.size(); i++) {
                jsonArray.put(i, array.get(i));
            }
            if (jsonArray.length() > 0) {
                return jsonArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
