/*
 * A CustomDialog that shows a single-choice list of IntPair rows and reports the tapped row.
 * Callers chain setItems, setSelectedIndex and setOnItemPickListener, then call show. show wraps
 * each pair in a one-key map for SimpleAdapter, checks and scrolls to the selected row, and on a
 * tap dismisses the dialog before invoking the callback with the position.
 */
package miterio;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.metashow.flashlight.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListDialog extends CustomDialog {
	private Context context;
	/**
	 * The same key names the map entry and the adapter's from-column, so the two must match for
	 * rows to bind.
	 */
	private static String keyName = "key";
	private ArrayList<HashMap<String, IntPair>> items;
	/**
	 * Defaults to 0, so the first row is preselected unless a caller sets another index or -1.
	 */
	private int selectedIndex;
	private OnItemClickCallback itemClickCallback;

	public interface OnItemClickCallback {
		void onItemClick(int index);
	}

	public ListDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ListDialog setItems(IntPair[] pairs) {
		// A null array leaves any earlier items unchanged.
		if (pairs != null) {
			items = new ArrayList<HashMap<String, IntPair>>(pairs.length);
			for (int i = 0; i < pairs.length; i++) {
				HashMap<String, IntPair> map = new HashMap<String, IntPair>();
				map.put(keyName, pairs[i]);
				items.add(map);
			}
		}
		return this;
	}

	public ListDialog setSelectedIndex(int index) {
		this.selectedIndex = index;
		return this;
	}

	public ListDialog setOnItemPickListener(OnItemClickCallback listener) {
		this.itemClickCallback = listener;
		return this;
	}

	@Override
	public void show() {
		// With no items the list is never built, but the dialog is still shown.
		if (items != null && items.size() > 0) {
			SimpleAdapter adapter = new SimpleAdapter(context, items, R.layout.common_dialog_list_item_checkedtext, new String[] { keyName },
					new int[] { R.id.text });

			ListView list = showListWithSelection(adapter, selectedIndex);
			if (selectedIndex >= 0) {
				list.setSelection(selectedIndex);
			}
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Dismisses first, so the callback runs after the dialog has closed.
					dismiss();
					if (itemClickCallback != null) {
						itemClickCallback.onItemClick(position);
					}
				}
			});
		}
		super.show();
	}
}
