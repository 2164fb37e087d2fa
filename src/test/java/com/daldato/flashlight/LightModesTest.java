/*
 * Drives each light mode through the main screen's buttons and reads the outcome from the
 * activity: the flash mode of its private camera, the tap sound in its SoundPool, the fragment in
 * the container and the window's screen brightness. start() turns light-on-launch off, so every
 * test begins with the torch off, and decides whether a flash is reported. click() idles the main
 * looper after each tap so posted work has run. The strobe blinks on its own thread, so it is
 * sampled against real time, not the looper's clock.
 */
package com.daldato.flashlight;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.SoundPool;
import android.view.View;
import android.view.WindowManager;

import com.metashow.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import miterio.FlashPrefs;
import miterio.PoliceFlashFragment;
import miterio.ScreenFragment;
import miterio.WarningFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The five light modes of the main screen, back, and what pause and resume do to the light.
 * Robolectric's camera is the torch's host.
 */
@RunWith(RobolectricTestRunner.class)
public class LightModesTest {
    /**
     * Brightness value that leaves the screen at the system's level; the tests expect it back
     * after pause.
     */
    private static final float NO_OVERRIDE = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    private ActivityController<FlashLightActivity> controller;
    private FlashLightActivity activity;

    private void start(boolean withFlash) {
        if (withFlash) {
            Host.addCameraFlash();
        }
        // With light-on-launch off, the first tap on the steady light button turns the torch on
        // rather than off.
        FlashPrefs.setLightDefaultOn(RuntimeEnvironment.getApplication(), false);
        controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String flashMode() throws Exception {
        Camera camera = Host.field(activity, "camera");
        // Null once the activity has no camera, which the tests take as the torch being off.
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private float brightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /** The flash modes that the camera goes through in 600 ms of real time. */
    private Set<String> flashModesSeen() throws Exception {
        // Sampling every 5 ms for 600 ms of real time sees both torch and off while the strobe
        // thread is blinking; a stopped strobe gives a single mode or only null.
        Set<String> seen = new HashSet<String>();
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            seen.add(flashMode());
            Thread.sleep(5);
        }
        return seen;
    }

    @Test
    public void steadyLightTurnsTheTorchOnWithTheTapSoundAndOffAgain() throws Exception {
        start(true);
        click(R.id.dengpao);
        assertEquals(View.VISIBLE, visibility(R.id.toolbox_led_light_press_layout));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
        // SoundPool is read from the activity so its played-resource record can be checked.
        SoundPool sounds = Host.field(activity, "soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.tap));

        // Sound off is stored before the second tap, and clearPlayed drops the first tap's record,
        // so any tap sound found after this came from the second tap.
        FlashPrefs.setSoundOn(activity, false);
        shadowOf(sounds).clearPlayed();
        click(R.id.dengpao);
        assertEquals(View.GONE, visibility(R.id.toolbox_led_light_press_layout));
        assertNull("the torch is off and the camera released", flashMode());
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.tap));
    }

    @Test
    public void pauseTurnsTheSteadyLightOffAndResumeRelightsIt() throws Exception {
        start(true);
        click(R.id.dengpao);
        controller.pause();
        // Runs what pause posted before the camera is checked.
        ShadowLooper.idleMainLooper();
        assertNull(flashMode());

        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
    }

    @Test
    public void withoutFlashSteadyLightAndStrobeSaySoAndStayOff() throws Exception {
        start(false);
        String warning = activity.getString(R.string.not_support_led_warning);
        click(R.id.dengpao);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        // Resetting the toast record proves the second warning comes from the strobe button, not
        // the steady light's.
        ShadowToast.reset();
        click(R.id.light);
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.toolbox_led_light_press_layout));
        assertEquals(View.GONE, visibility(R.id.toolbox_led_flash_press_layout));
        assertNull(flashMode());
    }

    @Test
    public void strobeBlinksUntilClosedAndRestartsOnResume() throws Exception {
        start(true);
        click(R.id.light);
        assertEquals(View.VISIBLE, visibility(R.id.toolbox_led_flash_press_layout));
        // Half a second of looper time lets the strobe start before sampling.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Set<String> seen = flashModesSeen();
        assertTrue(seen.toString(), seen.contains(Camera.Parameters.FLASH_MODE_TORCH)
                && seen.contains(Camera.Parameters.FLASH_MODE_OFF));

        controller.pause();
        ShadowLooper.idleMainLooper();
        // Resume is expected to start the strobe again, so the second sample must also show both
        // modes.
        controller.resume();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        seen = flashModesSeen();
        assertTrue(seen.toString(), seen.contains(Camera.Parameters.FLASH_MODE_TORCH)
                && seen.contains(Camera.Parameters.FLASH_MODE_OFF));

        click(R.id.light);
        assertEquals(View.GONE, visibility(R.id.toolbox_led_flash_press_layout));
        // The blink thread runs in real time, so the test sleeps before idling the looper, giving
        // it time to stop and release the camera.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(flashMode());
    }

    @Test
    public void screenLightIsWhiteAtFullBrightnessUntilPaused() {
        start(true);
        click(R.id.sun);
        ScreenFragment fragment = (ScreenFragment) activity.getFragmentHelper()
                .findFragment(R.id.flashlight_activity_container);
        // The screen light is the fragment's own view with a plain white ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) fragment.getView().getBackground()).getColor());
        assertEquals(1.0F, brightness(), 0F);

        controller.pause();
        // Pausing clears the full-brightness override that the screen light set.
        assertEquals(NO_OVERRIDE, brightness(), 0F);
    }

    @Test
    public void warningLightsFlashYellow() throws Exception {
        start(true);
        click(R.id.help);
        WarningFragment fragment = (WarningFragment) activity.getFragmentHelper()
                .findFragment(R.id.flashlight_activity_container);
        final View top = fragment.getView().findViewById(R.id.flashlight_warning_light_top);
        final int yellow = activity.getColor(R.color.warning_light_yellow);
        // The top light is not yellow from the first frame, so the test waits, at most five
        // seconds, until its background turns yellow.
        Host.runUntil(() -> ((ColorDrawable) top.getBackground()).getColor() == yellow);
        assertEquals(yellow, ((ColorDrawable) top.getBackground()).getColor());
        assertEquals(1.0F, brightness(), 0F);
    }

    @Test
    public void policeLightsAlternateRedAndBlueAtFullBrightnessUntilPaused() throws Exception {
        start(true);
        click(R.id.plice);
        PoliceFlashFragment fragment = (PoliceFlashFragment) activity.getFragmentHelper()
                .findFragment(R.id.flashlight_activity_container);
        final View lights = fragment.getView();
        final Set<Integer> colors = new HashSet<Integer>();
        // Set.add is true only for a colour not seen before, so the wait ends when a second
        // distinct colour appears; a repeated colour keeps it waiting, and a third distinct colour
        // would make the set check below fail.
        Host.runUntil(() -> colors.add(((ColorDrawable) lights.getBackground()).getColor()) && colors.size() == 2);
        Set<Integer> expected = new HashSet<Integer>();
        expected.add(activity.getColor(R.color.police_light_red));
        expected.add(activity.getColor(R.color.police_light_blue));
        assertEquals(expected, colors);
        assertEquals(1.0F, brightness(), 0F);

        controller.pause();
        assertEquals(NO_OVERRIDE, brightness(), 0F);
    }

    @Test
    public void backClosesThePanelThenTheLightFragmentThenLeaves() throws Exception {
        start(true);
        click(R.id.dengpao);
        activity.onBackPressed();
        // First back closes the torch panel and turns the torch off; half a second of looper time
        // passes before checking.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, visibility(R.id.toolbox_led_light_press_layout));
        assertNull(flashMode());

        click(R.id.sun);
        // With a light fragment shown, back removes the fragment and keeps the activity open.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getFragmentHelper().findFragment(R.id.flashlight_activity_container));
        assertFalse(activity.isFinishing());

        // With neither panel nor fragment left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
