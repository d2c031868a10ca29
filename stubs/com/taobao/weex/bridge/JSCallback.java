// Stand-in for the uni-app runtime's (host's) JS callback: the script function a module answers.
package com.taobao.weex.bridge;

public interface JSCallback {
    /** Answers once; the runtime then releases the JS function. */
    void invoke(Object data);

    /** Answers and keeps the JS function for later answers. */
    void invokeAndKeepAlive(Object data);
}
