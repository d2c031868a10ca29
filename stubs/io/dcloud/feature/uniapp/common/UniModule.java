// Stand-in for the uni-app runtime's (host's) base class of native modules.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

public class UniModule {
    protected UniSDKInstance mUniSDKInstance;

    /** The host hands each module it creates the instance of its page. */
    public void setUniSDKInstance(UniSDKInstance instance) {
        mUniSDKInstance = instance;
    }

    /** The host passes its Activity's results on to each module; by default they are left alone. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
