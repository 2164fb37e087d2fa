/*
 * Shows and edits three stored preferences: the default mode, light on launch and sound. Each
 * control reads FlashPrefs when the screen is built and writes straight back on every change. The
 * change is then recorded in the activity result for the caller. The title bar's back action only
 * finishes, so it leaves whatever result was already set.
 */
package com.daldato.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.metashow.flashlight.R;

import miterio.ActionCallback;
import miterio.FlashPrefs;
import miterio.IntPair;
import miterio.ListDialog;
import miterio.TitleBarBinder;

/**
 * The settings that the main screen reads. Each change is stored at once and sets result 1, so
 * the main screen starts afresh; the exit row sets result 2, which closes the main screen too.
 */
public class SettingsActivity extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    static final int RESULT_CHANGED = 1;
    static final int RESULT_EXIT = 2;

    /**
     * Indexed by mode: 0 steady light, 1 screen light, 2 strobe, 3 warning lights, 4 police lights.
     */
    private static final int[] MODE_ICONS = {R.drawable.dengpao, R.drawable.sun, R.drawable.light,
            R.drawable.help, R.drawable.plice};
    /**
     * Must keep the same length and order as MODE_ICONS, because showModeDialog indexes both with
     * the same i, and a stored mode indexes this array.
     */
    private static final int[] MODE_NAMES = {R.string.mode_steady, R.string.mode_screen,
            R.string.mode_strobe, R.string.mode_warning, R.string.mode_police};

    private TextView defaultModeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TitleBarBinder.bindTitleText(getWindow().getDecorView(), R.id.title_bar,
                R.string.settings_title, new ActionCallback() {
                    @Override
                    public void invoke() {
                        finish();
                    }
                });

        defaultModeView = (TextView) findViewById(R.id.default_mode);
        defaultModeView.setOnClickListener(this);
        // Runs only after defaultModeView is assigned, since showDefaultMode writes into it.
        showDefaultMode();

        CheckBox lightOnLaunch = (CheckBox) findViewById(R.id.light_on_launch);
        lightOnLaunch.setChecked(FlashPrefs.isLightDefaultOn(this));
        lightOnLaunch.setOnCheckedChangeListener(this);
        CheckBox sound = (CheckBox) findViewById(R.id.sound);
        sound.setChecked(FlashPrefs.isSoundOn(this));
        sound.setOnCheckedChangeListener(this);

        findViewById(R.id.exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the exit row and the default-mode row get this listener, so any other id means the
        // mode row.
        if (v.getId() == R.id.exit) {
            setResult(RESULT_EXIT);
            finish();
        } else {
            showModeDialog();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (button.getId() == R.id.light_on_launch) {
            FlashPrefs.setLightDefaultOn(this, checked);
        } else {
            FlashPrefs.setSoundOn(this, checked);
        }
        // The last setResult wins, so a later tap on exit replaces this with RESULT_EXIT.
        setResult(RESULT_CHANGED);
    }

    private void showModeDialog() {
        IntPair[] modes = new IntPair[MODE_NAMES.length];
        for (int i = 0; i < modes.length; i++) {
            modes[i] = new IntPair(MODE_ICONS[i], MODE_NAMES[i]);
        }
        ListDialog dialog = new ListDialog(this);
        dialog.setTitle(R.string.setting_default_mode);
        dialog.setItems(modes)
                .setSelectedIndex(FlashPrefs.getDefaultMode(this))
                .setOnItemPickListener(new ListDialog.OnItemClickCallback() {
                    @Override
                    public void onItemClick(int index) {
                        // The picked index is stored as is, so the dialog's item order must match
                        // MODE_NAMES for showDefaultMode to read it back.
                        FlashPrefs.setDefaultMode(SettingsActivity.this, index);
                        setResult(RESULT_CHANGED);
                        // Refreshes the row, so the new mode shows without reopening the screen.
                        showDefaultMode();
                    }
                })
                .show();
    }

    private void showDefaultMode() {
        // The stored mode indexes MODE_NAMES directly and must lie in 0..4; for example, mode 2
        // puts the strobe name into the setting_default_mode_value text.
        String mode = getString(MODE_NAMES[FlashPrefs.getDefaultMode(this)]);
        defaultModeView.setText(getString(R.string.setting_default_mode_value, mode));
    }
}
