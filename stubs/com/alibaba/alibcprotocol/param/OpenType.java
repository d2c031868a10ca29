// Stand-in for the Ali trade SDK's page open types.
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Auto, Native
}
