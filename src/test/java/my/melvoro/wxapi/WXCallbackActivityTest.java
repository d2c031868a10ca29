/*
 * Checks the manifest entries and start-up of the two WeChat callback activities, and that the ids
 * in R resolve at run time to the app name, icon, theme and the yw_1222_baichuan drawable.
 */
package my.melvoro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import my.melvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat callback activities, started by their component names as WeChat does. */
@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The activity is looked up by component name in the manifest: it must be exported, since
     * WeChat starts it from another app, and use the translucent theme; once set up it must
     * already be finishing.
     */
    private void startsAndFinishes(Class<? extends Activity> type) throws Exception {
        ComponentName name = new ComponentName("my.melvoro", type.getName());
        ActivityInfo info = context.getPackageManager().getActivityInfo(name, 0);
        assertTrue(info.exported);
        assertEquals(R.style.DCloudTranslucentTheme, info.getThemeResource());
        Activity activity = Robolectric.buildActivity(type, new Intent().setComponent(name)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wxEntryStartsAndFinishes() throws Exception {
        startsAndFinishes(WXEntryActivity.class);
    }

    @Test
    public void wxPayEntryStartsAndFinishes() throws Exception {
        startsAndFinishes(WXPayEntryActivity.class);
    }

    @Test
    public void committedIdsResolve() {
        assertEquals("Melvoro", context.getString(R.string.app_name));
        assertEquals(R.drawable.icon, context.getApplicationInfo().icon);
        // The application's icon and theme in the manifest must be the very ids R holds.
        assertEquals(R.style.DCloudActivityTheme, context.getApplicationInfo().theme);
        assertTrue(context.getDrawable(R.drawable.yw_1222_baichuan) != null);
    }
}
