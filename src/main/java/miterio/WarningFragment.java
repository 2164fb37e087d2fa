/*
 * Shows a warning light whose top and bottom halves blink in turn at full screen brightness while
 * the fragment is resumed. onResume raises brightness and starts a Timer whose FlashTask posts
 * numbered messages to flashHandler. The handler recolors the views on its looper thread, since
 * the timer thread must not touch views. onPause restores the brightness saved in onCreate and
 * cancels the timer, so each resume starts a fresh timer.
 */
package miterio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.metashow.flashlight.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class WarningFragment extends BaseFlashFragment {
	private LinearLayout rootLayout;
	private ImageView topLight;
	private ImageView bottomLight;
	private Timer flashTimer;
	private float savedBrightness;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window's brightness is read before onResume raises it, so this is the level to
		// return to on pause.
		this.savedBrightness = getCurrentBrightness();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_warning_layout, container, false);
		bindViews();
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		setMaxBrightness();
		startFlashing();
	}

	@Override
	public void onPause() {
		super.onPause();
		restoreBrightness();
		stopFlashing();
	}

	private void bindViews() {
		this.topLight = (ImageView) this.rootLayout.findViewById(R.id.flashlight_warning_light_top);
		this.bottomLight = (ImageView) this.rootLayout.findViewById(R.id.flashlight_warning_light_bottom);
	}

	private void startFlashing() {
		if (this.flashTimer == null) {
			// A cancelled Timer cannot take new tasks, so stopFlashing drops it and a new one is
			// made here on the next resume.
			this.flashTimer = new Timer();
		}

		if (this.flashTimer != null) {
			// The first cycle starts after 200 ms and repeats every 2000 ms. Each run sleeps 900 +
			// 100 + 900 + 100 = 2000 ms, so cycles run back to back: top yellow at 0, top black at
			// 900, bottom yellow at 1000, bottom black at 1900.
			this.flashTimer.schedule(new FlashTask(), 200L, 2000L);
		}

	}

	private void stopFlashing() {
		if (this.flashTimer != null) {
			// cancel drops scheduled runs but does not interrupt a run in progress, so its
			// remaining messages may still arrive after pause.
			this.flashTimer.cancel();
			this.flashTimer = null;
		}

	}

	private void setMaxBrightness() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		params.screenBrightness = 1.0F;
		this.activity.getWindow().setAttributes(params);
	}

	private float getCurrentBrightness() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		return params.screenBrightness;
	}

	private void restoreBrightness() {
		WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		params.screenBrightness = this.savedBrightness;
		this.activity.getWindow().setAttributes(params);
	}

	/**
	 * Created without a Looper argument, it binds to the looper of the thread that creates the
	 * fragment, which is where the views get recolored.
	 */
	private Handler flashHandler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			// what 0 and 1 light and darken the top half; 2 and 3 do the same for the bottom half.
			switch (message.what) {
				case 0:
					topLight.setBackgroundResource(R.color.warning_light_yellow);
					break;
				case 1:
					topLight.setBackgroundResource(R.color.warning_light_black);
					break;
				case 2:
					bottomLight.setBackgroundResource(R.color.warning_light_yellow);
					break;
				case 3:
					bottomLight.setBackgroundResource(R.color.warning_light_black);
			}

		}
	};

	class FlashTask extends TimerTask {
		private FlashTask() {
		}

		public void run() {
			try {
				flashHandler.sendEmptyMessage(0);
				// The sleeps set the blink timing inside one timer run, on the timer's own thread,
				// which keeps the UI thread free.
				Thread.sleep(900L);
				flashHandler.sendEmptyMessage(1);
				Thread.sleep(100L);
				flashHandler.sendEmptyMessage(2);
				Thread.sleep(900L);
				flashHandler.sendEmptyMessage(3);
				Thread.sleep(100L);
			} catch (Exception e) {
			}

		}
	}
}
