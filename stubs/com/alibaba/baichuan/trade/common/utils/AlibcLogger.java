// Stand-in for the Ali trade SDK's logger: logs only while its switch is on.
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

import com.alibaba.baichuan.trade.common.AlibcTradeCommon;

public class AlibcLogger {
    public static void i(String tag, String msg) {
        if (AlibcTradeCommon.isDebug()) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (AlibcTradeCommon.isErrorLogOpen()) Log.e(tag, msg);
    }
}
