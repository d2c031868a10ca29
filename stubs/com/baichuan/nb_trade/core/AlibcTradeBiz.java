// Stand-in for the Ali trade SDK's page switch: with debug on, AlibcTrade logs each page it opens.
package com.baichuan.nb_trade.core;

public class AlibcTradeBiz {
    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }
}
