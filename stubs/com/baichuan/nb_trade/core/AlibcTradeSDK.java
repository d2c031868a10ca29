// Stand-in for the Ali trade SDK's entry: channel and start-up, which needs the app's security image.
package com.baichuan.nb_trade.core;

import android.app.Application;

import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

public class AlibcTradeSDK {
    /** The init failure code when the app ships no security image. */
    public static final int NO_SECURITY_IMAGE = 1001;
    private static String typeName;
    private static String channelName;

    public static void setChannel(String type, String name) {
        typeName = type;
        channelName = name;
    }

    public static String getTypeName() {
        return typeName;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static void asyncInit(Application app, Map<String, Object> params, AlibcTradeInitCallback callback) {
        if (app.getResources().getIdentifier("yw_1222_baichuan", "drawable", app.getPackageName()) == 0) {
            callback.onFailure(NO_SECURITY_IMAGE, "no security image yw_1222_baichuan in " + app.getPackageName());
        } else {
            callback.onSuccess();
        }
    }
}
