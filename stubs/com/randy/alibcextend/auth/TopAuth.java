// Stand-in for the authorization dialog library (a sign-in service): a plain dialog that grants or refuses.
package com.randy.alibcextend.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import java.util.UUID;

public class TopAuth {
    /** How long a granted token lasts, in milliseconds. */
    public static final long TOKEN_LIFETIME = 30L * 24 * 60 * 60 * 1000;

    public static void showAuthDialog(Activity activity, String iconUrl, String appName, String appKey,
                                      AuthCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.onError("-1", "appKey is empty");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(appName + " (" + appKey + ") asks for your authorization")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onSuccess(
                        UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis() + TOKEN_LIFETIME)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onError("-2", "authorization refused"))
                .show();
    }
}
