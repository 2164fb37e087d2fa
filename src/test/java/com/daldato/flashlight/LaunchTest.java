/*
 * Launches the main screen several times within one test, changing stored preferences or the
 * launch intent between launches, then checks the light mode, the torch and the events logged at
 * start. launch() ends the previous activity before building the next, so only one main screen is
 * alive at a time. Torch state is read from the activity's private camera field through
 * Host.field. Preferences persist across launches within a test, so each assertion depends on the
 * settings made above it, and the order of steps in a test matters.
 */
package com.daldato.flashlight;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.metashow.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import miterio.FlashPrefs;
import miterio.PoliceFlashFragment;
import miterio.PrefsHelper;
import miterio.ScreenFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the main screen does as it starts: the light in the default mode, and the launch reports.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Controller of the most recent launch, kept so the next launch can end it and so a test can
     * pause it.
     */
    private ActivityController<FlashLightActivity> last;

    /** Closes the main screen that the test launched before, if any, and launches it anew. */
    private FlashLightActivity launch(Intent intent) {
        if (last != null) {
            // Ending the earlier activity first means that state read afterwards belongs to the
            // new launch alone.
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(FlashLightActivity.class, intent).setup();
        // Runs the work that setup posted to the main thread, so it has happened before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
        return last.get();
    }

    private static boolean torchOn(FlashLightActivity activity) throws Exception {
        // A null camera counts as off: the torch is on only when the activity holds a camera whose
        // flash mode is torch.
        Camera camera = Host.field(activity, "camera");
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    @Test
    public void lightComesOnInTheDefaultModeUnlessTheSettingOrTheRelaunchSaysOff() throws Exception {
        Host.addCameraFlash();
        FlashLightActivity activity = launch(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbox_led_light_press_layout).getVisibility());
        // Nothing was stored yet, so this shows the default: mode 0 with light-on-launch on lights
        // the torch at start.
        assertTrue(torchOn(activity));

        // With mode 4 as the default, the launch opens the police lights fragment in the
        // container.
        FlashPrefs.setDefaultMode(app, 4);
        activity = launch(null);
        assertTrue(activity.getFragmentHelper().findFragment(R.id.flashlight_activity_container)
                instanceof PoliceFlashFragment);

        FlashPrefs.setDefaultMode(app, 0);
        // The false extra is what the settings screen's fresh start carries; it keeps the torch
        // off even though light-on-launch is still stored as on.
        activity = launch(new Intent(app, FlashLightActivity.class).putExtra("extra_light_on_flashlight", false));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbox_led_light_press_layout).getVisibility());
        assertFalse(torchOn(activity));

        // With the stored setting off, a plain launch with no extra also leaves the panel hidden.
        FlashPrefs.setLightDefaultOn(app, false);
        activity = launch(null);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbox_led_light_press_layout).getVisibility());
    }

    @Test
    public void strobeAsDefaultRunsOneBlinkThread() throws Exception {
        Host.addCameraFlash();
        FlashPrefs.setDefaultMode(app, 2);
        FlashLightActivity activity = launch(null);
        // Advancing the main looper a second gives the strobe time to start before threads are
        // counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long blinking = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // this$0 holds the enclosing activity of the inner FlashThread, so only threads of
            // this launch are counted, not ones left running by other activities.
            if (thread instanceof FlashLightActivity.FlashThread && Host.field(thread, "this$0") == activity) {
                blinking++;
            }
        }
        // Pausing before the assertion means the activity is paused whether or not the count
        // matches.
        last.pause();
        assertEquals(1, blinking);
    }

    @Test
    public void withoutFlashTheSteadyDefaultBecomesScreenLight() {
        FlashLightActivity activity = launch(null);
        // No flash was added in this test, so the stored default reads back as 1, the screen
        // light, instead of the steady torch.
        assertEquals(1, FlashPrefs.getDefaultMode(app));
        assertTrue(activity.getFragmentHelper().findFragment(R.id.flashlight_activity_container)
                instanceof ScreenFragment);
    }

    private static long logged(String tag, String text) {
        // Counts the log lines under the tag whose message contains the text, so a test can assert
        // that an event went out exactly once.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void launchesAreCountedAndReported() throws Exception {
        // the helper keeps the first context it was given, in an earlier test a former application
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        FlashPrefs.setLightDefaultOn(app, false);
        launch(null);
        // The reports are logged off the main thread; runUntil waits, at most five seconds, until
        // the first-launch event has appeared.
        Host.runUntil(() -> logged("AppsFlyerLib", "trackEvent first") == 1);
        assertEquals(1, logged("AppsFlyerLib", "trackEvent first {"));
        assertEquals(1, logged("AppsFlyerLib", "index=0"));
        // After the first launch the stored start count is 1, while the event logged index 0.
        assertEquals(1, PrefsHelper.getInstance(app).getInt("startIndex", "startIndex"));
        assertEquals(1, logged("AppsFlyerLib", "trackEvent REPORTSTART"));
        assertEquals(1, logged("AppsFlyerLib", "trackEvent REPORTALIVE"));
        assertEquals(1, logged("DX-FlashLight", "key: flashlight_device, data: {\"alt\":"));
        assertEquals(1, logged("DX-FlashLight", "contentKey: default_light_off"));

        launch(null);
        // The second launch sends a startIndex event instead of first, so the wait is on that one.
        Host.runUntil(() -> logged("AppsFlyerLib", "trackEvent startIndex") == 1);
        assertEquals(1, logged("AppsFlyerLib", "trackEvent startIndex {"));
        assertEquals(1, logged("AppsFlyerLib", "index=2"));
        // The stored count has gone from 1 to 2 with the second launch.
        assertEquals(2, PrefsHelper.getInstance(app).getInt("startIndex", "startIndex"));
        assertEquals("the light-off report goes once a day", 1, logged("DX-FlashLight", "contentKey: default_light_off"));
    }
}
