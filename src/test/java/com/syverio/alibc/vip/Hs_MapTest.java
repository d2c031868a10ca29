/*
 * Pins how Hs_Map reads a fastjson object: the opt readers fall back only when a key is absent, a
 * key present with null reads as null, 0 or false, and a Hs_Map over null counts as empty.
 */
package com.syverio.alibc.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.junit.Test;

public class Hs_MapTest {
    @Test
    public void optReadersFallBackOnlyForAbsentKeys() {
        Hs_Map map = new Hs_Map(JSON.parseObject("{\"a\":null,\"n\":\"5\",\"b\":true}"));
        assertNull("present null is read, not the fallback", map.optString("a", "x"));
        assertEquals("x", map.optString("z", "x"));
        // Without a fallback, an absent key gives "" from optString and NaN from optDouble.
        assertEquals("", map.optString("z"));
        assertEquals(5, map.optInt("n", 7));
        assertEquals(0, map.optInt("a", 7));
        assertEquals(7, map.optInt("z", 7));
        assertEquals(5L, map.optLong("n"));
        assertTrue(map.optBoolean("b", false));
        assertFalse("present null reads as false, as optInt reads 0", map.optBoolean("a", true));
        assertTrue(Double.isNaN(map.optDouble("z")));
        assertNull(map.optJSONObject("z"));

        Hs_Map none = new Hs_Map(null);
        assertTrue(none.empty());
        assertEquals("x", none.optString("a", "x"));
        assertTrue(none.isNull("a"));
    }

    @Test
    public void jsonConverters() {
        assertNull(Hs_Map.getMapForJson(null));
        Map<String, String> strings = Hs_Map.getMapString(JSON.parseObject("{\"a\":12}"));
        assertEquals("12", strings.get("a"));
        // Unlike HsMoudleUtil.getMapForJson, which gives the string "12", this getMapForJson keeps
        // the number; getMapString is the string form.
        assertEquals(12, Hs_Map.getMapForJson(JSON.parseObject("{\"a\":12}")).get("a"));
        assertTrue(Hs_Map.getlistForJson(null).isEmpty());
        assertEquals("a non-object ends the list, keeping what came before",
                1, Hs_Map.getlistForJson(JSON.parseArray("[{\"a\":1},2,{\"b\":1}]")).size());
    }
}
