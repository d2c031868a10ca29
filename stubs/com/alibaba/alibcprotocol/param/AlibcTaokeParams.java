// Stand-in for the Ali trade SDK's affiliate (taoke) parameters of a page.
package com.alibaba.alibcprotocol.param;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;
    public String relationId;
    public String materialSourceUrl;
    public Map<String, String> extParams;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
