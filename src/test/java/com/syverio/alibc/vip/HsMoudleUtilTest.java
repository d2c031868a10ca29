/*
 * Checks HsMoudleUtil's answer builders and JSON converters: each builder's last argument picks
 * the call, true answering once through invoke and false through invokeAndKeepAlive, as the
 * Recorder's kept flag shows.
 */
package com.syverio.alibc.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HsMoudleUtilTest {
    @Test
    public void reporters() {
        HsModuleAliBCTest.Recorder once = new HsModuleAliBCTest.Recorder();
        HsMoudleUtil.successBack(0, "ok", once, true);
        assertEquals(JSON.parseObject("{\"status\":true,\"code\":0,\"message\":\"ok\"}"), once.last());
        assertFalse(once.kept);

        HsModuleAliBCTest.Recorder kept = new HsModuleAliBCTest.Recorder();
        HsMoudleUtil.failureBack(3, "", kept, false);
        assertEquals("an empty message is left out", JSON.parseObject("{\"status\":false,\"code\":3}"), kept.last());
        assertTrue(kept.kept);
        // A string code such as "E1" stays a string in the answer.
        HsMoudleUtil.failureBack("E1", "no", kept, true);
        assertEquals("E1", kept.last().get("code"));
        // A null message is left out like an empty one, leaving only status.
        HsMoudleUtil.statusBack(false, null, kept, true);
        assertEquals(JSON.parseObject("{\"status\":false}"), kept.last());

        Map<String, Object> session = new HashMap<>();
        session.put("status", "x");
        session.put("nick", "tom");
        // sessionBack copies the session's keys, overwrites its status "x" with true and adds
        // isLogin from AlibcLogin's own state, not from any session key.
        HsMoudleUtil.sessionBack(kept, session, true);
        assertEquals(true, kept.last().get("status"));
        assertEquals(AlibcLogin.getInstance().isLogin(), kept.last().get("isLogin"));
        assertEquals("tom", kept.last().get("nick"));
    }

    @Test
    public void jsonMaps() {
        JSONObject json = JSON.parseObject("{\"a\":12,\"o\":{\"x\":1}}");
        // getMapForJson turns values into strings, a nested object into its JSON text, and a null
        // object into null; getObjMapForJson keeps the Integer.
        assertEquals("12", HsMoudleUtil.getMapForJson(json).get("a"));
        assertEquals("{\"x\":1}", HsMoudleUtil.getMapForJson(json).get("o"));
        assertNull(HsMoudleUtil.getMapForJson(null));
        assertEquals(12, HsMoudleUtil.getObjMapForJson(json).get("a"));
        Hs_Map map = new Hs_Map(JSON.parseObject("{\"params\":{\"a\":1}}"));
        assertEquals(1, HsMoudleUtil.getInitParams(map).get("a"));
        // getTrackParams gives null when there is no trackParams key, and getInitParams gives null
        // for a Hs_Map over null.
        assertNull(HsMoudleUtil.getTrackParams(map));
        assertNull(HsMoudleUtil.getInitParams(new Hs_Map(null)));
    }
}
