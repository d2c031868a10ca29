package my.melvoro.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信 SDK 支付结果回调类。
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
