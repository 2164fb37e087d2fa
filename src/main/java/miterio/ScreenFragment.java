/*
 * Turns the screen into a white light while the fragment is resumed, by showing a white layout and
 * forcing the window to full brightness. The window brightness read in onCreate is written back in
 * onPause, so leaving the fragment returns the window to its earlier level.
 */
package miterio;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.metashow.flashlight.R;

public class ScreenFragment extends BaseFlashFragment {
	private LinearLayout rootLayout;
	private float savedBrightness;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This saves the window's override, not the system setting. A negative value such as -1
		// (BRIGHTNESS_OVERRIDE_NONE) means follow the system, and restoring it hands control back.
		this.savedBrightness = getCurrentBrightness();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_screen_layout, container, false);
		rootLayout.setBackgroundColor(Color.WHITE);
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		setMaxBrightness();
	}

	@Override
	public void onPause() {
		super.onPause();
		restoreBrightness();
	}

	private void setMaxBrightness() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		// screenBrightness runs from 0 to 1, so 1.0F is the maximum.
		params.screenBrightness = 1.0F;
		this.activity.getWindow().setAttributes(params);
	}

	private float getCurrentBrightness() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		return params.screenBrightness;
	}

	private void restoreBrightness() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		// Applied on every pause, so brightness drops whenever the fragment leaves the foreground.
		params.screenBrightness = this.savedBrightness;
		this.activity.getWindow().setAttributes(params);
	}
}
