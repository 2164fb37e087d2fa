/*
 * Checks the recommend area through the package manager: installed packages, an activity with a
 * launcher filter and the package-added broadcast decide whether the button opens a store page or
 * the usage hint takes its place. Started intents are read from the activity's record, so each
 * click's target is checked without anything being launched.
 */
package com.daldato.flashlight;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.metashow.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend button opens the store page of com.metashow.flashlight, another app, until that
 * app is installed; then the area shows the usage hint.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    /**
     * The same web URL is expected with and without the store app; only the target package
     * changes.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.metashow.flashlight";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the package manager the activity queries, so packages installed here are seen by
     * it.
     */
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    private FlashLightActivity start() {
        Host.addCameraFlash();
        return Robolectric.buildActivity(FlashLightActivity.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
    }

    @Test
    public void recommendOpensTheStorePageInTheStoreAppElseAnyBrowserElseSaysSo() {
        FlashLightActivity activity = start();
        activity.findViewById(R.id.btn_recommend_master).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse(STORE_PAGE), page.getData());
        // With no store app installed, no package is set, so any app that handles the URL may open
        // it.
        assertNull(page.getPackage());

        // Once com.android.vending is present, the same click pins the intent to that package.
        install("com.android.vending");
        activity.findViewById(R.id.btn_recommend_master).performClick();
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());

        // checkActivities makes starting an activity fail when nothing resolves the intent, so
        // this click ends in the no-browser toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.btn_recommend_master).performClick();
        // Idling runs anything posted by the click before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toolbox_no_browser_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installOfTheRecommendedAppSwitchesToTheUsageHint() {
        FlashLightActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_recommend_master).getVisibility());

        // Only the broadcast is sent and the package is not installed, so the switch here comes
        // from the broadcast alone.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.metashow.flashlight")));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.flashlihgt_use_warning),
                ((TextView) activity.findViewById(R.id.recommend_master_textview)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_recommend_master).getVisibility());
    }

    @Test
    public void recommendedAppInstalledBeforeLaunchShowsTheHintAtOnce() {
        // The package is installed together with a main activity carrying a MAIN and LAUNCHER
        // filter before the screen starts.
        install("com.metashow.flashlight");
        ComponentName main = new ComponentName("com.metashow.flashlight", "com.metashow.flashlight.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        FlashLightActivity activity = start();
        assertEquals(activity.getString(R.string.flashlihgt_use_warning),
                ((TextView) activity.findViewById(R.id.recommend_master_textview)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_recommend_master).getVisibility());
    }
}
