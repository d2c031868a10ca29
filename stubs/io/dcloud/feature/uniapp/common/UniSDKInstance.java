// Stand-in for the uni-app runtime's (host's) page instance that a module belongs to.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    /** The host's Activity that shows the page. */
    public Context getContext() {
        return context;
    }
}
