// Stand-in for the Ali trade SDK's common settings (debug switches and the ISV version).
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    private static boolean debug;
    private static boolean errorLog;
    private static String isvVersion;

    public static void turnOnDebug() {
        debug = true;
    }

    public static void openErrorLog() {
        errorLog = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isErrorLogOpen() {
        return errorLog;
    }

    public static void setIsvVersion(String version) {
        isvVersion = version;
    }

    public static String getIsvVersion() {
        return isvVersion;
    }
}
