/*
 * Opens the settings screen from the main one and carries its result back by hand: the main
 * screen's for-result request is captured, the settings activity is built from that intent, and
 * its result code is delivered to the main screen with receiveResult. Stored values are read back
 * through FlashPrefs to check what each action saved.
 */
package com.daldato.flashlight;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.metashow.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import miterio.FlashPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, opened from the main screen's settings button, and what the main screen
 * does with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FlashLightActivity main;
    private ShadowActivity.IntentForResult request;

    /** Starts the main screen and presses its settings button; returns the settings screen. */
    private SettingsActivity openSettings() {
        Host.addCameraFlash();
        main = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        main.findViewById(R.id.btn_setting).performClick();
        // The for-result request is kept for its code and intent; clearing the started list then
        // means getNextStartedActivity sees only what the main screen starts after the result.
        request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
    }

    /** Hands the settings screen's result back to the main screen, as the system does. */
    private void returnToMain(SettingsActivity settings) {
        // The result goes back with no data intent, so the main screen acts on the result code
        // alone.
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), null);
    }

    @Test
    public void newDefaultModeIsStoredAndTheMainScreenComesBackFreshWithTheLightOff() {
        SettingsActivity settings = openSettings();
        // 101 is the request code the main screen uses for settings.
        assertEquals(101, request.requestCode);

        settings.findViewById(R.id.default_mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView modes = dialog.findViewById(R.id.list);
        // With nothing stored, the list opens checked on row 0, the default mode.
        assertEquals(0, modes.getCheckedItemPosition());
        // Row 4 is stored as mode 4, which the summary below shows as the police mode.
        shadowOf(modes).performItemClick(4);
        ShadowLooper.idleMainLooper();

        assertEquals(4, FlashPrefs.getDefaultMode(app));
        assertFalse(dialog.isShowing());
        assertEquals(settings.getString(R.string.setting_default_mode_value, settings.getString(R.string.mode_police)),
                ((TextView) settings.findViewById(R.id.default_mode)).getText().toString());

        // After a change, the logo tap finishes settings, and the main screen finishes and starts
        // itself again with the light-off extra.
        settings.findViewById(R.id.logo).performClick();
        assertTrue(settings.isFinishing());
        returnToMain(settings);
        assertTrue(main.isFinishing());
        Intent fresh = shadowOf(main).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), fresh.getComponent().getClassName());
        assertFalse(fresh.getBooleanExtra("extra_light_on_flashlight", true));
    }

    @Test
    public void togglesAreStoredAtOnce() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.light_on_launch).performClick();
        settings.findViewById(R.id.sound).performClick();
        assertFalse(FlashPrefs.isLightDefaultOn(app));
        assertFalse(FlashPrefs.isSoundOn(app));
        // Result code 1 is set as soon as a toggle changes, before the screen is left.
        assertEquals(1, shadowOf(settings).getResultCode());
    }

    @Test
    public void leavingWithoutAChangeReturnsNothing() {
        SettingsActivity settings = openSettings();
        settings.onBackPressed();
        // Leaving with no change sets RESULT_CANCELED, and the main screen stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        returnToMain(settings);
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitRowClosesTheMainScreenToo() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.exit).performClick();
        assertTrue(settings.isFinishing());
        returnToMain(settings);
        assertTrue(main.isFinishing());
        // The exit row finishes the main screen without starting a new one.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
