/*
 * Wraps a possibly null fastjson JSONObject and offers opt* getters that return a fallback when
 * the object is null or the key is absent, so callers never null-check the wrapper. A key that is
 * present counts even when its value is null, and the typed fastjson getter then decides the
 * result. Static helpers convert JSON objects and arrays into maps and lists.
 */
package com.syverio.alibc.vip;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Hs_Map {

    /**
     * May be null; every getter guards against that through notNull.
     */
    private JSONObject json;

    public Hs_Map(JSONObject json) {
        this.json = json;
    }

    /**
     * Raw values are copied over; a null input throws inside the try and ends as a null return.
     */
    public static Map<String, Object> getMapForJson(JSONObject jsonObject) {
        try {
            Iterator<String> keyIter = jsonObject.keySet().iterator();
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                Object value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getMapForJson, except that values are read through getString as text.
     */
    public static Map<String, String> getMapString(JSONObject jsonObject) {
        try {
            Iterator<String> keyIter = jsonObject.keySet().iterator();
            Map<String, String> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                String value = jsonObject.getString(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each element must be a JSONObject. At the first failure the list built so far is returned,
     * not null, and a null array gives an empty list.
     */
    public static List<Map<String, Object>> getlistForJson(JSONArray jsonArray) {

        List<Map<String, Object>> listMap = null;
        try {
            listMap = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                Map<String, Object> mapForJson = getMapForJson((JSONObject) jsonArray.get(i));
                listMap.add(mapForJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listMap;
    }

    public final boolean empty() {
        return json == null;
    }

    /**
     * containsKey counts a key mapped to null as present.
     */
    public boolean notNull(String key) {
        return json != null && json.containsKey(key);
    }

    public final int optInt(String key) {
        if (notNull(key)) {
            return json.getIntValue(key);
        }
        return 0;
    }

    /**
     * The fallback applies only to an absent key: on {"n":null}, optInt("n",5) goes to getIntValue
     * and gives 0.
     */
    public final int optInt(String key, int fallback) {
        if (notNull(key)) {
            return optInt(key);
        }
        return fallback;
    }

    public final long optLong(String key) {
        if (notNull(key)) {
            return json.getLongValue(key);
        }
        return 0;
    }

    public final long optLong(String key, long fallback) {
        if (notNull(key)) {
            return optLong(key);
        }
        return fallback;
    }

    public final String optString(String key) {
        if (notNull(key)) {
            return json.getString(key);
        }
        return "";
    }

    /**
     * On {"k":null}, optString("k","d") returns null, not "d", because the key exists.
     */
    public final String optString(String key, String fallback) {
        if (notNull(key)) {
            return optString(key);
        }
        return fallback;
    }

    public final boolean optBoolean(String key) {
        if (notNull(key)) {
            return json.getBooleanValue(key);
        }
        return false;
    }

    public final boolean optBoolean(String key, boolean fallback) {
        if (notNull(key)) {
            return optBoolean(key);
        }
        return fallback;
    }

    public final double optDouble(String key) {
        if (notNull(key)) {
            return json.getDoubleValue(key);
        }
        // NaN rather than 0 marks an absent key for doubles.
        return Double.NaN;
    }

    public final double optDouble(String key, double fallback) {
        if (notNull(key)) {
            return optDouble(key);
        }
        return fallback;
    }

    public final JSONObject optJSONObject(String key) {
        if (notNull(key)) {
            return json.getJSONObject(key);
        }
        return null;
    }

    public final JSONArray optJSONArray(String key) {
        if (notNull(key)) {
            return json.getJSONArray(key);
        }
        return null;
    }

    public final Object optObject(String key) {
        if (notNull(key)) {
            return json.get(key);
        }
        return null;
    }

    public final JSONObject get() {
        return json;
    }

    /**
     * True when the wrapper is empty or the key is absent, but not when the value is null.
     */
    public final boolean isNull(String key) {
        return !notNull(key);
    }

    public final boolean hasKey(String key) {
        return !isNull(key);
    }
}
