/*
 * Saves the window brightness on creation. Between resume and pause it raises the brightness to
 * full and runs a timer whose task flips a flag and sends a message; the handler then repaints the
 * root layout red or blue. The timer thread only sends messages, so the view changes on the
 * handler's thread.
 */
package miterio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.metashow.flashlight.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Police lights: the whole screen at full brightness, red and blue in turn every 500 ms.
 */
@SuppressLint("HandlerLeak")
public class PoliceFlashFragment extends BaseFlashFragment {
	private LinearLayout rootLayout;
	private Timer flashTimer;
	private float savedBrightness;
	/**
	 * It starts false, so the first tick, which comes at once after resume, flips it to true and
	 * paints red.
	 */
	private boolean red;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The brightness is read once, so each pause restores the brightness the window had at
		// creation.
		this.savedBrightness = getWindowBrightness();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_police_layout, container, false);
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		setWindowBrightness(1.0F);
		startFlashing();
	}

	@Override
	public void onPause() {
		super.onPause();
		setWindowBrightness(this.savedBrightness);
		stopFlashing();
	}

	/**
	 * A cancelled Timer takes no new tasks, so each resume builds a new one.
	 */
	private void startFlashing() {
		this.flashTimer = new Timer();
		this.flashTimer.schedule(new FlashTask(), 0L, 500L);
	}

	private void stopFlashing() {
		if (this.flashTimer != null) {
			this.flashTimer.cancel();
			this.flashTimer = null;
		}
	}

	/**
	 * The handler is bound to the looper of the thread that builds the fragment, normally the main
	 * thread, where views may be changed.
	 */
	private Handler flashHandler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
				case 0:
					rootLayout.setBackgroundResource(R.color.police_light_red);
					break;
				case 1:
					rootLayout.setBackgroundResource(R.color.police_light_blue);
					break;
			}
		}
	};

	class FlashTask extends TimerTask {
		public void run() {
			red = !red;
			flashHandler.sendEmptyMessage(red ? 0 : 1);
		}
	}
}
