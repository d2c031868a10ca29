// Stand-in for the uni-app runtime's (host's) WeChat pay callback activity: it takes its intent and finishes.
package io.dcloud.feature.payment.weixin;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
