/*
 * Runs the module end to end as a demo: one host Activity, the JS-facing methods called in the
 * order a page script would use, and the answers and started Intents printed. It asserts nothing,
 * so it fails only when a call throws, for instance when printStarted finds no started Intent or
 * the icon doesn't load.
 */
package my.melvoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.alibctriver.AlibcImageCenter;
import com.alibaba.fastjson.JSON;
import com.syverio.alibc.vip.HsModuleAliBC;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import my.melvoro.wxapi.WXEntryActivity;
import my.melvoro.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the uni-app runtime's part, a host page whose script calls the module, and
 * prints each result. Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * invokeAndKeepAlive prints like invoke, so the output does not show which answers kept the
     * callback.
     */
    private static UniJSCallback print(String method) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(method + " -> " + JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }

    private static void printStarted(Activity host) {
        Intent page = shadowOf(host).getNextStartedActivity();
        System.out.println("  started: " + page + " " + page.getExtras());
    }

    @Test
    public void run() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HsModuleAliBC module = new HsModuleAliBC();
        module.setUniSDKInstance(new UniSDKInstance(host));

        module.asyncInit(print("asyncInit"));
        module.setDebug();
        System.out.println("isDebug -> " + module.isDebug());
        module.setChannel(JSON.parseObject("{\"channelName\":\"melvoro\"}"));
        // The app's own version name from its build goes to the SDK as the ISV version.
        module.setIsvVersion(BuildConfig.VERSION_NAME);
        System.out.println("getUtdid -> " + module.getUtdid() + ", again -> " + module.getUtdid());
        System.out.println("sdkVersionSync -> " + module.sdkVersionSync());
        module.registerImage();
        // An android.resource URL takes ImageImpl's ContentResolver branch and resolves the app's
        // icon drawable by type and name.
        Drawable icon = AlibcImageCenter.getImageLoader().loadImage("android.resource://my.melvoro/drawable/icon");
        System.out.println("registerImage -> the app icon loads as "
                + icon.getIntrinsicWidth() + "x" + icon.getIntrinsicHeight());

        module.registerNavigateUrl(JSON.parseObject("{\"hookPrefix\":\"melvoro://\"}"), print("navigate"));
        module.openByUrl(JSON.parseObject("{\"url\":\"melvoro://cart\"}"), print("openByUrl melvoro://cart"));
        System.out.println("  started: " + shadowOf(host).getNextStartedActivity());
        // No url is given, so the itemId link is opened, with relationId, the Native open type and
        // the trackParams entry among the extras.
        module.openByUrl(JSON.parseObject("{\"itemId\":\"https://item.example/item.htm?id=1\",\"relationId\":\"r1\","
                + "\"openType\":\"native\",\"trackParams\":{\"from\":\"home\"}}"), print("openByUrl item"));
        printStarted(host);
        module.openByCode(JSON.parseObject("{\"id\":\"1\",\"shopId\":\"9\"}"), print("openByCode"));
        printStarted(host);

        module.showLogin(print("showLogin"));
        // The login is completed directly with the request code it waits on; nick and openId
        // become the session that getUserInfo prints.
        module.onActivityResult(CallbackContext.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("nick", "demo").putExtra("openId", "o-1"));
        module.getUserInfo(print("getUserInfo"));
        // Already logged in, so the auth dialog shows at once, and pressing its positive button,
        // then idling the looper, delivers the token.
        module.qdAuthWithLogin(JSON.parseObject("{\"appName\":\"Melvoro\",\"appKey\":\"demo-key\"}"), print("qdAuthWithLogin"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        module.logout(print("logout"));
        module.closeAliVC();
        System.out.println("closeAliVC -> the page that navigated last is finishing: " + host.isFinishing());

        // Each WeChat callback activity is started by its component name, as WeChat does, and
        // prints whether it finished itself right away.
        for (Class<? extends Activity> type : java.util.List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Intent intent = new Intent().setComponent(new ComponentName("my.melvoro", type.getName()));
            Activity callback = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println(type.getSimpleName() + " started and finished: " + callback.isFinishing());
        }
    }
}
