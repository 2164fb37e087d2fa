/*
 * Sets up a title bar found under the given root. It shows a title image or title text, wires the
 * logo to the callback, and returns the settings button for the caller to configure. The two
 * methods differ only in which title view they fill.
 */
package miterio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.metashow.flashlight.R;

public class TitleBarBinder {
	public static ImageButton bindTitleImage(View root, int titleBarResId, int titleImageResId, final ActionCallback callback) {
		View titleBar = root.findViewById(titleBarResId);
		ImageView logo = (ImageView) titleBar.findViewById(R.id.logo);

		// -1 means no title image; the view then keeps its layout visibility.
		if(titleImageResId != -1) {
			ImageView btn = (ImageView) titleBar.findViewById(R.id.title_image);
			btn.setImageResource(titleImageResId);
			btn.setVisibility(View.VISIBLE);
		}

		// With a null callback, the logo gets no click listener and is not made focusable.
		if(callback != null) {
			logo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.invoke();
				}
			});
			
			// Made focusable so that the clickable logo can also be reached by keyboard or D-pad.
			logo.setFocusable(true);
		}
		
		ImageButton settings = (ImageButton) titleBar.findViewById(R.id.settings);
		// Returned without a listener; the caller must wire it.
		return settings;
	}

	public static ImageButton bindTitleText(View root, int titleBarResId, int titleTextResId, final ActionCallback callback) {
		View titleBar = root.findViewById(titleBarResId);
		ImageView logo = (ImageView) titleBar.findViewById(R.id.logo);
		
		// -1 means no title text, following the same convention as bindTitleImage.
		if(titleTextResId != -1) {
			TextView text = (TextView) titleBar.findViewById(R.id.title_text);
			text.setText(titleTextResId);
			text.setVisibility(View.VISIBLE);
		}

		if(callback != null) {
			logo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.invoke();
				}
			});
			
			logo.setFocusable(true);
		}
		
		ImageButton settings = (ImageButton) titleBar.findViewById(R.id.settings);
		return settings;
	}
}
