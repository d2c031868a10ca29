/*
 * Drives HsModuleAliBC under Robolectric the way the uni-app runtime does: each test calls a
 * JS-facing method with fastjson parameters and a Recorder, then checks the Recorder's answers and
 * the Intent, if any, that the stubbed AlibcTrade started on the Activity. Logins are finished by
 * handing a login page result to onActivityResult, and dialogs by clicking a button and idling the
 * main looper, so each flow reaches its answer inside one test.
 */
package com.syverio.alibc.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.alibctriver.AlibcImageCenter;
import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.syverio.alibc.vip.extend.ImageImpl;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each JS method as the uni-app runtime calls it on the module. */
@RunWith(RobolectricTestRunner.class)
public class HsModuleAliBCTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private HsModuleAliBC module;
    /**
     * JUnit builds a new test instance for each test method, so this Recorder starts empty in
     * every test.
     */
    private final Recorder callback = new Recorder();

    /** The JS function's side: what the module answered, and whether it kept the function. */
    static class Recorder implements UniJSCallback {
        final List<JSONObject> results = new ArrayList<>();
        boolean kept;

        @Override
        public void invoke(Object data) {
            results.add((JSONObject) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            kept = true;
            invoke(data);
        }

        /**
         * With no answer yet this throws IndexOutOfBoundsException, so a missing answer fails the
         * test instead of passing.
         */
        JSONObject last() {
            return results.get(results.size() - 1);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new HsModuleAliBC();
        module.setUniSDKInstance(new UniSDKInstance(activity));
        // The URL hook and the login session live in statics of the stubbed SDKs and outlive a
        // test, so the hook is cleared and the session dropped before each one.
        AlibcNavigateCenter.registerNavigateUrl(null);
        module.logout(new Recorder());
    }

    /**
     * Removes and returns the next Intent started from the Activity, null when none is queued, so
     * consecutive calls walk through the started pages.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The stubbed AlibcLogin ignores this result unless a showLogin or a call that needs a login
     * is waiting; otherwise it copies every extra into the session.
     */
    private void login(String nick) {
        // The status extra "page" lands in the session, so a later status of true shows the module
        // sets status itself rather than copying it.
        Intent page = new Intent().putExtra("nick", nick).putExtra("status", "page");
        module.onActivityResult(CallbackContext.LOGIN_REQUEST_CODE, Activity.RESULT_OK, page);
    }

    /**
     * Runs the main looper after the click so anything the click posted has run before the test
     * asserts.
     */
    private void pressDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setDebugTurnsOnDebug() {
        module.setDebug();
        assertTrue(module.isDebug());
    }

    @Test
    public void utdidStaysTheSame() {
        String id = module.getUtdid();
        assertFalse(id.isEmpty());
        assertEquals(id, module.getUtdid());
    }

    @Test
    public void sdkVersion() {
        assertEquals("5.0.2.2", module.sdkVersionSync());
    }

    @Test
    public void setChannelDefaultsTypeName() {
        module.setChannel(JSON.parseObject("{\"channelName\":\"c1\"}"));
        // Only channelName is given, so "0" is the type name the module fills in by itself.
        assertEquals("0", AlibcTradeSDK.getTypeName());
        assertEquals("c1", AlibcTradeSDK.getChannelName());
    }

    @Test
    public void setIsvVersionReachesSdk() {
        module.setIsvVersion("2.1");
        assertEquals("2.1", AlibcTradeCommon.getIsvVersion());
    }

    @Test
    public void navigatedUrlsReachCallbackAndHookPrefixIsTakenOver() {
        // Every URL the SDK navigates reaches the kept callback, but only one starting with
        // hookPrefix is taken over: "hs:item/1" starts no Activity, while the https URL, lacking
        // the prefix, opens as usual.
        module.registerNavigateUrl(JSON.parseObject("{\"hookPrefix\":\"hs:\"}"), callback);
        Recorder opened = new Recorder();
        module.openByUrl(JSON.parseObject("{\"url\":\"hs:item/1\"}"), opened);
        assertNull(nextStarted());
        module.openByUrl(JSON.parseObject("{\"url\":\"https://item.example/2\"}"), opened);
        assertEquals("https://item.example/2", nextStarted().getDataString());
        assertEquals("hs:item/1", callback.results.get(0).getString("url"));
        assertEquals("https://item.example/2", callback.last().getString("url"));
        assertTrue(callback.kept);

        // closeAliVC finishes the Activity the navigations ran on, here the host Activity.
        module.closeAliVC();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigateImplPrefixRule() {
        HsModuleAliBC.NavigateImpl navigate = module.new NavigateImpl();
        assertTrue("nothing registered: every URL is taken", navigate.openUrl(activity, "web:item"));
        module.registerNavigateUrl(JSON.parseObject("{}"), callback);
        assertFalse("no hookPrefix: none is taken", navigate.openUrl(activity, "hs:item"));
    }

    @Test
    public void registerImageLoadsImages() throws Exception {
        module.registerImage();
        AlibcImageCenter.IImageLoader loader = AlibcImageCenter.getImageLoader();
        assertTrue(loader instanceof ImageImpl);
        File file = folder.newFile("a.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        Drawable image = loader.loadImage("file://" + file.getPath());
        assertEquals(3, image.getIntrinsicWidth());
        assertEquals(2, image.getIntrinsicHeight());
        assertNull(loader.loadImage("file://" + file.getPath() + ".missing"));
    }

    @Test
    public void asyncInitFindsSecurityImage() {
        // last() is read as soon as asyncInit returns, so the answer must arrive synchronously
        // here; the whole object is compared, so an extra key also fails.
        module.asyncInit(callback);
        assertEquals(JSON.parseObject("{\"status\":true,\"code\":0,\"message\":\"淘宝初始化成功\"}"), callback.last());
    }

    @Test
    public void showLoginWaitsForLoginPageResult() {
        module.showLogin(callback);
        // Request code 1 is not CallbackContext.LOGIN_REQUEST_CODE, so the waiting login stays
        // open and nothing is answered.
        module.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue("other request codes don't reach the login", callback.results.isEmpty());
        login("tom");
        JSONObject session = callback.last();
        assertEquals("tom", session.getString("nick"));
        assertEquals(true, session.get("status"));
        assertEquals(true, session.get("isLogin"));

        Recorder failed = new Recorder();
        module.showLogin(failed);
        // A cancelled result with null data still completes the waiting login as a failure, and
        // the module answers status false.
        module.onActivityResult(CallbackContext.LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(false, failed.last().get("status"));
    }

    @Test
    public void logoutEndsSession() {
        module.showLogin(new Recorder());
        login("tom");
        module.logout(callback);
        assertEquals(JSON.parseObject("{\"status\":true}"), callback.last());
        module.getUserInfo(callback);
        assertEquals(JSON.parseObject("{\"status\":false}"), callback.last());
    }

    @Test
    public void getUserInfoGivesSession() {
        module.showLogin(new Recorder());
        login("ann");
        module.getUserInfo(callback);
        assertEquals("ann", callback.last().getString("nick"));
        assertEquals(true, callback.last().get("status"));
    }

    @Test
    public void openByUrlHandsOnParams() {
        // With no url, itemId is opened as the URL; "native" and "h5" become the enum names Native
        // and H5, linkKey becomes clientType, and pid comes out empty, whereas openByUrlRules
        // shows a url without pid getting a default pid.
        module.openByUrl(JSON.parseObject("{\"itemId\":\"https://s.click.example/1\",\"relationId\":\"r1\","
                + "\"openType\":\"native\",\"linkKey\":\"tmall\",\"title\":\"T\",\"failModeType\":\"h5\","
                + "\"trackParams\":{\"t\":1},\"tk_extParams\":{\"k\":\"v\"}}"), callback);
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://s.click.example/1", page.getDataString());
        assertEquals("", page.getStringExtra("pid"));
        assertEquals("r1", page.getStringExtra("relationId"));
        assertEquals("Native", page.getStringExtra("openType"));
        assertEquals("tmall", page.getStringExtra("clientType"));
        assertEquals("T", page.getStringExtra("title"));
        assertEquals("H5", page.getStringExtra("degradeType"));
        // trackParams and tk_extParams reach the stubbed AlibcTrade as maps, whose entries it
        // spreads into extras under their own keys as strings, so 1 becomes "1".
        assertEquals("1", page.getStringExtra("t"));
        assertEquals("v", page.getStringExtra("k"));
        assertEquals(true, callback.last().get("status"));
        assertTrue(callback.kept);
    }

    @Test
    public void openByUrlRules() {
        module.openByUrl(JSON.parseObject("{\"pid\":\"p9\"}"), callback);
        assertNull("no url and no itemId: nothing opens", nextStarted());
        assertTrue(callback.results.isEmpty());

        module.openByUrl(JSON.parseObject("{\"url\":\"https://item.example/1\",\"itemId\":\"ignored\",\"openType\":\"web\"}"), callback);
        Intent page = nextStarted();
        assertEquals("https://item.example/1", page.getDataString());
        assertEquals("YOUR_DEFAULT_PID", page.getStringExtra("pid"));
        // The stubbed AlibcTrade skips null fields, so the missing extra means the module leaves
        // openType unset for "web"; with no linkKey, clientType defaults to "taobao".
        assertNull("unknown openType keeps the SDK default", page.getStringExtra("openType"));
        assertEquals("taobao", page.getStringExtra("clientType"));

        module.openByUrl(JSON.parseObject("{\"url\":\"https://uland.example/1\",\"pid\":\"p9\"}"), callback);
        assertEquals("p9", nextStarted().getStringExtra("pid"));
    }

    @Test
    public void openByCodeOpensDetailTemplateByDefault() {
        // With no code given the detail template URL opens; the empty shopId gives no extra, and
        // since the stubbed AlibcTrade skips only null, the module leaves shopId unset rather than
        // empty.
        module.openByCode(JSON.parseObject("{\"id\":\"42\",\"shopId\":\"\",\"biz_extParams\":{\"e\":7}}"), callback);
        Intent page = nextStarted();
        assertEquals("suite://bc.suite.basic/bc.template.detail", page.getDataString());
        assertEquals("42", page.getStringExtra("id"));
        assertNull(page.getStringExtra("shopId"));
        assertEquals("7", page.getStringExtra("e"));
        assertEquals(0, callback.last().getIntValue("code"));
    }

    @Test
    public void qdAuthGivesTokenOrStringCode() {
        module.qdAuth(JSON.parseObject("{\"appName\":\"Shop\",\"appKey\":\"k1\"}"), callback);
        // With appName and appKey the module asks in a dialog; the positive button grants, and the
        // answer carries a token and its expiry time.
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(true, callback.last().get("status"));
        assertNotNull(callback.last().getString("accessToken"));
        assertNotNull(callback.last().getString("expireTime"));

        // Empty parameters fail at once without a dialog, and the failure's code is a string,
        // unlike the numeric code of asyncInit's answer.
        module.qdAuth(JSON.parseObject("{}"), callback);
        assertEquals(false, callback.last().get("status"));
        assertTrue(callback.last().get("code") instanceof String);
    }

    @Test
    public void qdAuthWithLoginLogsInFirst() {
        module.qdAuthWithLogin(JSON.parseObject("{\"appName\":\"Shop\",\"appKey\":\"k1\"}"), callback);
        // setUp logged out, so the call first waits for a login and shows no dialog until login()
        // completes it.
        assertNull("no dialog before the login", ShadowAlertDialog.getLatestDialog());
        login("tom");
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(true, callback.last().get("status"));

        Recorder failed = new Recorder();
        module.logout(failed);
        module.qdAuthWithLogin(JSON.parseObject("{\"appKey\":\"k1\"}"), failed);
        // code 0 matches RESULT_CANCELED, the code the stubbed AlibcLogin fails with, so the
        // login's failure code reaches the answer.
        module.onActivityResult(CallbackContext.LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(false, failed.last().get("status"));
        assertEquals(0, failed.last().getIntValue("code"));
    }
}
