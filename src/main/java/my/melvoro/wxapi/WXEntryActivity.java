package my.melvoro.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信 SDK 登录/分享回调类。
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
