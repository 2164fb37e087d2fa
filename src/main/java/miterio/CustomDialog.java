/*
 * A themed dialog built on the common_dialog layout that shows either one scrollable content view
 * or a single-choice list. The constructor caches the views it uses. setContentView swaps the
 * child of the scroll, while showList hides the scroll and shows the list instead.
 * showListWithSelection adds a row binder for IntPair data and checks a row. Touch dispatch clears
 * the pressed-button highlight. Key dispatch swallows the search key and cancels the timer when
 * back is pressed.
 */
package miterio;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.metashow.flashlight.R;

import java.util.Timer;

public class CustomDialog extends Dialog {
	private Context context;
	private Handler handler = new DialogHandler(this);

	private LinearLayout contentHolder;
	private ScrollView contentScroll;
	private View buttonPanel;
	private Button okButton;
	private OnItemPickListener listener;
	private Button pressedButton; // 按下的button
	TextView titleView;

	public interface OnItemPickListener {
		void onItemPick(int index);
	}

	public CustomDialog(Context context) {
		super(context, R.style.MyTheme_CustomDialog);
		// This is Dialog's layout-id overload, not the View overload overridden below. It must run
		// before the findViewById calls, since they look up views inside this layout.
		setContentView(R.layout.common_dialog);

		contentScroll = (ScrollView) findViewById(R.id.content_holder);
		contentHolder = (LinearLayout) findViewById(R.id.content_holder2);
		buttonPanel = findViewById(R.id.btn_panel);
		okButton = (Button) findViewById(R.id.ok_btn);
		titleView = (TextView) findViewById(R.id.title);
		this.context = context;
	}

	@Override
	public void setTitle(int resId) {
		// Writes to the layout's own title TextView, not to the window title that Dialog normally
		// uses.
		titleView.setText(resId);
	}

	@Override
	public void setContentView(View view) {
		// A ScrollView accepts only one direct child and throws IllegalStateException on a second,
		// so the old content is removed first.
		contentScroll.removeAllViews();
		contentScroll.addView(view);
	}

	public ListView showListWithSelection(ListAdapter adapter, int selectedIndex) {
		ListView list = showList(adapter);
		if (adapter instanceof SimpleAdapter) {
			SimpleAdapter simpleAdapter = (SimpleAdapter) adapter;
			// A binder is installed only when none is set, so a binder supplied by the caller is
			// kept.
			if (simpleAdapter.getViewBinder() == null) {
				simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
					@Override
					public boolean setViewValue(View view, Object data, String textRepresentation) {
						// For an IntPair cell, second becomes the text and first becomes a left
						// compound drawable. Returning false for any other cell lets SimpleAdapter
						// apply its default binding.
						if (view instanceof TextView && data instanceof IntPair) {
							IntPair pair = (IntPair) data;
							((TextView) view).setText(pair.second);
							((TextView) view).setCompoundDrawablesWithIntrinsicBounds(pair.first, 0, 0, 0);
							return true;
						}

						return false;
					}
				});
			}
		}

		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// A negative index means no preselection; for example, -1 leaves every row unchecked.
		if (selectedIndex >= 0) {
			list.setItemChecked(selectedIndex, true);
		}
		return list;
	}

	public ListView showList(ListAdapter adapter) {
		// The scroll is hidden so that only the list occupies the content area.
		contentScroll.setVisibility(View.GONE);
		ListView list = (ListView) findViewById(R.id.list);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(adapter);
		return list;
	}

	static class DialogHandler extends WeakReferenceHandler<CustomDialog> {
		DialogHandler(CustomDialog customDialog) {
			super(customDialog);
		}

		@Override
		protected void onMessage(CustomDialog customDialog, Message message) {
			switch (message.what) {
			// A message with what 1 carries the picked row index in arg1.
			case 1:
				customDialog.listener.onItemPick(message.arg1);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch first clears the highlight of a button left selected, then dispatches
		// normally.
		if (pressedButton != null) {
			pressedButton.setSelected(false);
			pressedButton = null;
		}
		return super.dispatchTouchEvent(ev);
	}

	private Timer timer;

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		final int keyCode = event.getKeyCode();
		// The search key is consumed here and never reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back cancels and drops the timer, then falls through so the default back handling
			// still runs.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}

		}
		return super.dispatchKeyEvent(event);
	}
}
