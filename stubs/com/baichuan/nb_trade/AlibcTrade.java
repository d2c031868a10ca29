// Stand-in for the Ali trade SDK's page opener: the app's URL hook first, else an ACTION_VIEW Intent.
package com.baichuan.nb_trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.baichuan.nb_trade.core.AlibcTradeBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;

import java.lang.reflect.Field;
import java.util.Map;

public class AlibcTrade {
    public static void openByUrl(Activity activity, String url, AlibcShowParams show, AlibcTaokeParams taoke,
                                 Map<String, String> track, AlibcTradeCallback callback) {
        open(activity, url, new Object[]{show, taoke}, track, callback);
    }

    public static void openByCode(Activity activity, String code, AlibcBizParams biz, AlibcShowParams show,
                                  AlibcTaokeParams taoke, Map<String, String> track, AlibcTradeCallback callback) {
        open(activity, code, new Object[]{biz, show, taoke}, track, callback);
    }

    private static void open(Activity activity, String url, Object[] params, Map<String, String> track,
                             AlibcTradeCallback callback) {
        AlibcNavigateCenter.IUrlNavigate navigate = AlibcNavigateCenter.getUrlNavigate();
        if (navigate == null || !navigate.openUrl(activity, url)) {
            // Unlike the trade SDK, which opens its own pages from these parameters, this stub
            // starts a plain ACTION_VIEW Intent and copies every declared field of each parameter
            // object, plus track, typeName, channelName and isvVersion, into string extras.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                for (Object holder : params) {
                    for (Field field : holder.getClass().getDeclaredFields()) {
                        field.setAccessible(true);
                        put(intent, field.getName(), field.get(holder));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            put(intent, "track", track);
            put(intent, "typeName", AlibcTradeSDK.getTypeName());
            put(intent, "channelName", AlibcTradeSDK.getChannelName());
            put(intent, "isvVersion", AlibcTradeCommon.getIsvVersion());
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                callback.onFailure(-1, e.getMessage());
                return;
            }
            if (AlibcTradeBiz.isDebug()) Log.i("AlibcTrade", "opened " + intent + " " + intent.getExtras());
        }
        callback.onSuccess(0, url);
    }

    /** A map's entries go under their own keys; other values as strings under the name. */
    private static void put(Intent intent, String name, Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(intent, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value != null) {
            intent.putExtra(name, String.valueOf(value));
        }
    }
}
