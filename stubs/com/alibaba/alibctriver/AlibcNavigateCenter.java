// Stand-in for the Ali mini-page SDK's hook that lets the app see, and take over, each URL a page opens.
package com.alibaba.alibctriver;

import android.content.Context;

public class AlibcNavigateCenter {
    private static IUrlNavigate urlNavigate;

    public static void registerNavigateUrl(IUrlNavigate navigate) {
        urlNavigate = navigate;
    }

    public static IUrlNavigate getUrlNavigate() {
        return urlNavigate;
    }

    public interface IUrlNavigate {
        /** @return true when the app takes the URL over, so that the SDK opens nothing */
        boolean openUrl(Context context, String url);
    }
}
