// Stand-in for the uni-app runtime's (host's) callback type handed to @UniJSMethod methods.
package io.dcloud.feature.uniapp.bridge;

import com.taobao.weex.bridge.JSCallback;

public interface UniJSCallback extends JSCallback {
}
