// Stand-in for the Ali login SDK's result hook: takes the login page's result from the host's Activity.
package com.ali.auth.third.ui.context;

import android.content.Intent;

import com.alibaba.alibclogin.AlibcLogin;

public class CallbackContext {
    /** The request code under which the login page's result reaches the host's Activity. */
    public static final int LOGIN_REQUEST_CODE = 4001;

    /** @return true when the result was the login page's and a login waited for it */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == LOGIN_REQUEST_CODE && AlibcLogin.getInstance().onLoginResult(resultCode, data);
    }
}
