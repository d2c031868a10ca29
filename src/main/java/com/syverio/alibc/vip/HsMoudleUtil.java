/*
 * Builds Alibc SDK parameter objects from JS option objects and formats uniform JSON replies for
 * JS callbacks. The two open methods wrap the incoming JSONObject in Hs_Map, derive show, taoke
 * and track params (plus biz params for page codes) through the get*Params helpers, and then call
 * AlibcTrade. Their success and failure results are logged and sent back with keep-alive. The
 * *Back methods share one shape: a status flag, a code where one applies, a message only when it
 * is non-empty, and then invoke or invokeAndKeepAlive depending on once. getMapForJson and
 * getObjMapForJson turn nested JSON objects into maps and return null for missing input.
 */
package com.syverio.alibc.vip;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baichuan.nb_trade.AlibcTrade;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HsMoudleUtil {
    /**
     * Tag used for every AlibcLogger line in the open callbacks.
     */
    public static final String TAG = "AlibcTrade";

    /**
     * @param activity 当前activity
     * @param json     页面code及打开参数
     */
    public static void openPageByAli(Activity activity, JSONObject json, final JSCallback callback) {
        Hs_Map map = new Hs_Map(json);
        // When no "code" key exists, the basic detail template page code is opened.
        String url = map.optString("code","suite://bc.suite.basic/bc.template.detail");
        AlibcTrade.openByCode(activity, url, getBizParams(map), getShowParams(map), getTaokeParam(map), getTrackParams(map), new AlibcTradeCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                AlibcLogger.i(TAG, "open success: code = " + code);
                // once is false, so the JS callback stays usable after an open result; the message
                // repeats the numeric code.
                HsMoudleUtil.successBack(code,"open success: code = " + code,callback,false);
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "open fail: code = " + code + ", msg = " + msg);
                HsMoudleUtil.failureBack(code,msg,callback,false);
            }

        });

    }

    public static void openUrlByAli(Activity activity, JSONObject json, final JSCallback callback) {
        Hs_Map map = new Hs_Map(json);
        // The "url" key is preferred and "itemId" is used only when "url" is absent; when both are
        // absent the result is "".
        String url = map.optString("url",map.optString("itemId"));
        // An empty URL returns early without calling the callback at all.
        if (TextUtils.isEmpty(url)) return;
        // Unlike openByCode, no biz params are passed here.
        AlibcTrade.openByUrl(activity, url, getShowParams(map), getTaokeParam(map), getTrackParams(map), new AlibcTradeCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                AlibcLogger.i(TAG, "open success: code = " + code);
                HsMoudleUtil.successBack(code,"open success: code = " + code,callback,false);
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, "open fail: code = " + code + ", msg = " + msg);
                HsMoudleUtil.failureBack(code,msg,callback,false);
            }
        });
    }

    /**
     * Example: successBack(0,"ok",cb,true) sends {"status":true,"code":0,"message":"ok"} once,
     * while a null or empty message leaves out the message key.
     */
    public static void successBack(int code,String message,JSCallback callback,boolean once){
        JSONObject result = new JSONObject();
        try {
            result.put("status",true);
            result.put("code",code);
            if(!TextUtils.isEmpty(message)) result.put("message",message);
            if(once){
                callback.invoke(result);
            }else {
                callback.invokeAndKeepAlive(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void failureBack(int code,String message,JSCallback callback,boolean once){
        JSONObject result = new JSONObject();
        try {
            result.put("status",false);
            result.put("code",code);
            if(!TextUtils.isEmpty(message)) result.put("message",message);
            if(once){
                callback.invoke(result);
            }else {
                callback.invokeAndKeepAlive(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same shape as the int overload, but the code stays a string, as TopAuth reports it.
     */
    public static void failureBack(String code,String message,JSCallback callback,boolean once){
        JSONObject result = new JSONObject();
        try {
            result.put("status",false);
            result.put("code",code);
            if(!TextUtils.isEmpty(message)) result.put("message",message);
            if(once){
                callback.invoke(result);
            }else {
                callback.invokeAndKeepAlive(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sessionBack(JSCallback callback,Map<String, Object> session,boolean once){

        // status and isLogin are put after the session entries, so they replace any session keys
        // with those names.
        JSONObject result = new JSONObject(session);
        try {
            result.put("status",true);
            result.put("isLogin",AlibcLogin.getInstance().isLogin());
            if(once){
                callback.invoke(result);
            }else {
                callback.invokeAndKeepAlive(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply carries no code field, only status and an optional message.
     */
    public static void statusBack(boolean status,String message,JSCallback callback,boolean once){
        JSONObject result = new JSONObject();
        try {
            result.put("status",status);
            if(!TextUtils.isEmpty(message)) result.put("message",message);
            if(once){
                callback.invoke(result);
            }else {
                callback.invokeAndKeepAlive(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Empty strings count as unset, so each setter runs only for a non-empty value, and
     * biz_extParams becomes a string map when it is present.
     */
    public static AlibcBizParams getBizParams(Hs_Map map){
        AlibcBizParams params = new AlibcBizParams();
        String id = map.optString("id","");
        String shopId = map.optString("shopId","");
        String sellerId = map.optString("sellerId","");

        if(!TextUtils.isEmpty(id)) params.setId(id);
        if(!TextUtils.isEmpty(sellerId)) params.setSellerId(sellerId);
        if(!TextUtils.isEmpty(shopId)) params.setShopId(shopId);

        Map<String, String> extParams = getMapForJson(map.optJSONObject("biz_extParams"));
        if(extParams!=null) params.setExtParams(extParams);
        return params;
    }

    public static AlibcShowParams getShowParams(Hs_Map map){
        AlibcShowParams showParams = new AlibcShowParams();
        // "auto" (the default) maps to Auto and "native" maps to Native; any other value leaves
        // the SDK's default open type untouched.
        String openType = map.optString("openType","auto");
        if(TextUtils.equals("auto",openType)){
            showParams.setOpenType(OpenType.Auto);
        }else if(TextUtils.equals("native",openType)){
            showParams.setOpenType(OpenType.Native);
        }

        // The linkKey option is passed as the client type and defaults to "taobao".
        String clientType = map.optString("linkKey","taobao");
        showParams.setClientType(clientType);

        // Absent keys fall back to the title and back URL the fresh AlibcShowParams already holds,
        // so SDK defaults survive.
        String title = map.optString("title",showParams.getTitle());
        showParams.setTitle(title);

        String backUrl = map.optString("backUrl",showParams.getBackUrl());
        showParams.setBackUrl(backUrl);

        String degradeUrl = map.optString("degradeUrl");
        if(!TextUtils.isEmpty(degradeUrl)){
            showParams.setDegradeUrl(degradeUrl);
        }

        // Only "h5", "none" and "download" are mapped; any other value, or none at all, leaves the
        // degrade type unset.
        String failModeType = map.optString("failModeType");
        if(TextUtils.equals(failModeType,"h5")){
            showParams.setDegradeType(AlibcDegradeType.H5);
        }else  if(TextUtils.equals(failModeType,"none")){
            showParams.setDegradeType(AlibcDegradeType.NONE);
        }else if(TextUtils.equals(failModeType,"download")){
            showParams.setDegradeType(AlibcDegradeType.Download);
        }
        return showParams;
    }

    public static AlibcTaokeParams getTaokeParam(Hs_Map map){
        // The same url-or-itemId lookup as openUrlByAli decides the default pid.
        String url = map.optString("url",map.optString("itemId"));
        String defaultPid = "YOUR_DEFAULT_PID";
        // Example: a link containing "s.click" or "uland" gets an empty default pid, while a plain
        // item URL keeps the constant; an explicit "pid" key overrides both.
        if (url.contains("s.click") || url.contains("uland")) {
            defaultPid = "";
        }

        String pid = map.optString("pid",defaultPid);
        String unionId = map.optString("unionId","");
        String subPid = map.optString("subPid","");

        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid, unionId, subPid);

        String relationId = map.optString("relationId","");
        String materialSourceUrl = map.optString("materialSourceUrl","");

        // relationId and materialSourceUrl are assigned only when they are non-empty; otherwise
        // the constructor's values remain.
        if(!TextUtils.isEmpty(relationId)) taokeParams.relationId = relationId;
        if(!TextUtils.isEmpty(materialSourceUrl)) taokeParams.materialSourceUrl = materialSourceUrl;

        Map<String, String> extParams = getMapForJson(map.optJSONObject("tk_extParams"));
        if(extParams!=null) taokeParams.extParams = extParams;
        return taokeParams;
    }

    /**
     * Returns null when no trackParams object is given.
     */
    public static Map<String, String> getTrackParams(Hs_Map map){
        JSONObject trackParams = map.optJSONObject("trackParams");
        if(trackParams!=null){
            return getMapForJson(trackParams);
        }
        return null;
    }


    /**
     * The nested "params" object keeps its raw values; the method returns null when the key is
     * absent.
     */
    public static Map<String, Object> getInitParams(Hs_Map map){
        JSONObject params = map.optJSONObject("params");
        if(params!=null){
            return getObjMapForJson(params);
        }
        return null;
    }

    /**
     * Every value passes through getString, so {"a":1} becomes {"a":"1"}. A null input, or any
     * exception while copying, yields null.
     */
    public static Map<String, String> getMapForJson(JSONObject jsonObject) {

        if(jsonObject==null) return null;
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
     * Same walk as getMapForJson, but values keep their JSON types instead of being turned into
     * strings.
     */
    public static Map<String, Object> getObjMapForJson(JSONObject jsonObject) {

        if(jsonObject==null) return null;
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
}
