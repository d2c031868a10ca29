// Stand-in for the Ali trade SDK's fallbacks when the client app can't open a page.
package com.alibaba.alibcprotocol.param;

public enum AlibcDegradeType {
    H5, NONE, Download
}
