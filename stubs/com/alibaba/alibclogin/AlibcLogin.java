// Stand-in for the Ali login SDK: one session, set by the login page's result (see CallbackContext).
package com.alibaba.alibclogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

import java.util.HashMap;
import java.util.Map;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Map<String, Object> session;
    private AlibcLoginCallback waiting;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Waits for the login page's result, which the host hands to CallbackContext. */
    public void showLogin(AlibcLoginCallback callback) {
        waiting = callback;
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(null, null);
    }

    /** A copy of the session; null while logged out. */
    public Map<String, Object> getUserInfo() {
        return session == null ? null : new HashMap<>(session);
    }

    public boolean isLogin() {
        return session != null;
    }

    /** Completes the waiting login; false when none waits. */
    public boolean onLoginResult(int resultCode, Intent data) {
        AlibcLoginCallback callback = waiting;
        if (callback == null) return false;
        waiting = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.onFailure(resultCode, "login not completed");
            return true;
        }
        Bundle extras = data == null || data.getExtras() == null ? Bundle.EMPTY : data.getExtras();
        session = new HashMap<>();
        for (String key : extras.keySet()) session.put(key, extras.get(key));
        callback.onSuccess(extras.getString("openId"), extras.getString("nick"));
        return true;
    }
}
