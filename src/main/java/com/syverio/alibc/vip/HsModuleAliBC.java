/*
 * Exposes Alibc trade SDK features to uni-app JavaScript as a module: debug switches, channel and
 * ISV version setup, async init, login, logout and user info, opening pages by URL or page code,
 * and a TopAuth authorization dialog. Most replies go back through UniJSCallback as JSON built by
 * HsMoudleUtil, with invoke for one-shot results and invokeAndKeepAlive where a callback must fire
 * repeatedly. registerNavigateUrl stores options and a callback in fields that NavigateImpl reads
 * each time the SDK asks to open a URL. NavigateImpl also records the SDK page's context so that
 * closeAliVC can later finish that page's Activity.
 */
package com.syverio.alibc.vip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibctriver.AlibcImageCenter;
import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;
import com.baichuan.nb_trade.core.AlibcTradeBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.syverio.alibc.vip.extend.ImageImpl;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;
import com.ut.device.UTDevice;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;

/**
 * 淘客模块
 */
public class HsModuleAliBC extends UniModule {
    /**
     * Options from the latest registerNavigateUrl call, read by openUrl for hookPrefix; while it
     * is still null, openUrl returns true for every URL.
     */
    private Hs_Map navigateParams;
    /**
     * openUrl reports each URL with invokeAndKeepAlive, so this one JS callback can fire many
     * times.
     */
    private UniJSCallback navigateCallback;
    /**
     * Set on every openUrl call and reset to null once closeAliVC has finished its Activity.
     */
    private Context alibcContext; //保存阿里页面上下文对象，主要涉及到关闭阿里页面

    //开启debug模式
    @UniJSMethod(uiThread = true)
    public void setDebug(){
        // Debug is switched on in both the common layer and the trade business layer, and error
        // logging is enabled as a separate step.
        AlibcTradeCommon.turnOnDebug();
        AlibcTradeCommon.openErrorLog();
        AlibcTradeBiz.turnOnDebug();
    }

    //获取阿里设备号
    @UniJSMethod(uiThread = false)
    public String getUtdid(){
        //此处需要在主实例中获取上下文
        return UTDevice.getUtdid(mUniSDKInstance.getContext());
    }

    //获取版本号
    @UniJSMethod(uiThread = true)
    public String sdkVersionSync(){
        // A constant held in the module, not a value queried from the SDK at runtime.
        return "5.0.2.2";
    }

    //是否debug模式
    @UniJSMethod(uiThread = false)
    public boolean isDebug(){
         return  AlibcTradeCommon.isDebug();
    }

    //设置渠道
    @UniJSMethod(uiThread = true)
    public void setChannel(JSONObject json){
        Hs_Map obj = new Hs_Map(json);
        // Fallbacks apply only when a key is absent: typeName becomes "0", while a missing
        // channelName passes null to setChannel.
        String typeName = obj.optString("typeName","0");
        String channelName = obj.optString("channelName",null);
        AlibcTradeSDK.setChannel(typeName,channelName);
    }

    //isv版本号
    @UniJSMethod(uiThread = true)
    public void setIsvVersion(String version){
        // The version is logged at error level before being handed to the SDK.
        Log.e("alibcVip:",version);
        AlibcTradeCommon.setIsvVersion(version);
    }

    /**********************使用UniAppURL跳转***************************/
    //用于前台页面跳转
    @UniJSMethod(uiThread = true)
    public void registerNavigateUrl(JSONObject data,UniJSCallback callback){
        // Each call drops the earlier params and callback and registers a new NavigateImpl.
        navigateParams = new Hs_Map(data);
        navigateCallback = callback;
        AlibcNavigateCenter.registerNavigateUrl(new NavigateImpl());
    }
    //关闭阿里视窗
    @UniJSMethod(uiThread = true)
    public void closeAliVC(){
        // Does nothing until openUrl has stored a context; after finishing, the field is cleared
        // so that a second call is a no-op.
        if(alibcContext!=null) {
            getActivity(alibcContext).finish();
            alibcContext = null;
        }
    }

    //跳转内容
    public class NavigateImpl implements AlibcNavigateCenter.IUrlNavigate {
        /**
         * Every navigation from an SDK page arrives here: the page context is kept for closeAliVC,
         * the URL is pushed to JS, and the boolean result is decided from hookPrefix.
         */
        @Override
        public boolean openUrl(Context context, String url) {
            alibcContext = context;
            if (navigateCallback != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("url", url);
                    // Keep-alive is needed because later navigations must reach the same callback.
                    navigateCallback.invokeAndKeepAlive(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //未设置参数时返回true；否则仅当url以hookPrefix开头时返回true
            boolean isOpen = true;
            if(navigateParams!=null){
                String prefix = navigateParams.optString("hookPrefix");
                isOpen = !TextUtils.isEmpty(prefix) && url.startsWith(prefix);
            }
            return isOpen;
        }
    }

    //注册阿里图片加载器
    @UniJSMethod(uiThread = true)
    public void registerImage(){
        // ImageImpl is built with the Application taken from the instance's Activity.
        AlibcImageCenter.registerImage(new ImageImpl(getApplication()));
    }

    //初始化
    @UniJSMethod(uiThread = true)
    public void asyncInit(final UniJSCallback callback){
        // The callback fires once: on success it receives status true with code 0, and on failure
        // it receives the SDK's code with a prefixed message.
        AlibcTradeSDK.asyncInit(getApplication(), null, new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                HsMoudleUtil.failureBack(code,"淘宝初始化失败:" + msg,callback,true);
            }

            @Override
            public void onSuccess() {
                HsMoudleUtil.successBack(0,"淘宝初始化成功",callback,true);
            }
        });
    }

    //登录
    @UniJSMethod(uiThread = true)
    public void showLogin(final UniJSCallback callback){
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String s,String s1) {
                // The two strings from the login callback are ignored; the session is read back
                // from AlibcLogin and sent together with isLogin.
                Map<String, Object> session = AlibcLogin.getInstance().getUserInfo();
                HsMoudleUtil.sessionBack(callback,session,true);
            }

            @Override
            public void onFailure(int code, String msg) {
                HsMoudleUtil.failureBack(code,msg,callback,true);
            }
        });
    }

    //登出
    @UniJSMethod(uiThread = false)
    public void logout(final UniJSCallback callback){
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // Logout success returns only status true, with no code and no message.
                HsMoudleUtil.statusBack(true,null,callback,true);
            }

            @Override
            public void onFailure(int code, String msg) {
                HsMoudleUtil.failureBack(code,msg,callback,true);
            }
        });
    }

    @UniJSMethod(uiThread = false)
    public void getUserInfo(UniJSCallback callback){
        Map<String, Object> session = AlibcLogin.getInstance().getUserInfo();

        // Both a non-null user-info map and isLogin() are required; otherwise the reply is just
        // status false.
        if(session!=null && AlibcLogin.getInstance().isLogin()){
            HsMoudleUtil.sessionBack(callback,session,true);
        }else {
            HsMoudleUtil.statusBack(false,null,callback,true);
        }
    }

    //通过链接打开
    @UniJSMethod(uiThread = true)
    public void openByUrl(JSONObject json, UniJSCallback callback){
        // Parameter parsing and the keep-alive replies happen in HsMoudleUtil, with the instance
        // context used as the Activity.
        HsMoudleUtil.openUrlByAli(getActivity(),json,callback);
    }


    //通过页面code打开
    @UniJSMethod(uiThread = true)
    public void openByCode(JSONObject json,UniJSCallback callback){
        HsMoudleUtil.openPageByAli(getActivity(),json,callback);
    }


    //淘宝授权，未登录时先登录
    @UniJSMethod(uiThread = true)
    public void qdAuthWithLogin(final JSONObject json,final UniJSCallback callback){
       // When already logged in, the dialog is shown straight away. Otherwise login comes first,
       // auth runs only after it succeeds, and a login failure is returned with its own code.
       if(AlibcLogin.getInstance().isLogin()){
           qdAuth(json,callback);
       }else {
           AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
               @Override
               public void onSuccess(String s, String s1) {
                   qdAuth(json,callback);
               }
               @Override
               public void onFailure(int code, String msg) {
                   HsMoudleUtil.failureBack(code,msg,callback,true);
               }
           });
       }
    }


    @UniJSMethod(uiThread = true)
    public void qdAuth(JSONObject json,final UniJSCallback callback){
        Hs_Map map = new Hs_Map(json);
        String iconUrl = map.optString("iconUrl");
        String appName = map.optString("appName");
        String appKey = map.optString("appKey");
        Activity activity = getActivity();
        // Without an Activity the method returns early and the callback is never invoked.
        if(activity==null) return;
        TopAuth.showAuthDialog(activity, iconUrl, appName, appKey, new AuthCallback() {
            @Override
            public void onSuccess(String accessToken,String expireTime) {
                // The success reply has status, accessToken and expireTime as given, has no code
                // field, and is sent once.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status",true);
                    jsonObject.put("accessToken",accessToken);
                    jsonObject.put("expireTime",expireTime);
                    callback.invoke(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String code, String msg) {
                // TopAuth reports string codes, so the String overload of failureBack is used
                // here.
                HsMoudleUtil.failureBack(code,msg,callback,true);
            }
        });
    }

    private Application getApplication(){
        // The Application is derived by casting the uni-app instance context to Activity.
        return ((Activity)mUniSDKInstance.getContext()).getApplication();
    }

    private Activity getActivity(){
        return (Activity)mUniSDKInstance.getContext();
    }

    /**
     * 沿ContextWrapper链查找Activity，找不到时返回null
     */
    private Activity getActivity(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found. A theme wrapper around an
        // Activity unwraps in one step, while an Application's base context is not a wrapper, so
        // the loop stops and the method returns null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity){
            return (Activity)context;
        }
        return  null;
    }

    //阿里回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are offered to the login SDK's CallbackContext first; the base UniModule
        // handling runs only when that call returns false.
        if (!CallbackContext.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
