/*
 * View factory that first tries its own createView; only when that yields null on Honeycomb or
 * later does it fall back to the inherited four-argument onCreateView. Below Honeycomb a null
 * result is returned as is.
 */
package miterio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

abstract class ViewInflaterBase extends ViewFactory {

    @Override
    public View onCreateView(final android.view.View parent, final String name,
                             final Context context, final AttributeSet attrs) {

        View view = createView(parent, name, context, attrs);

        if (view == null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            view = super.onCreateView(parent, name, context, attrs);
        }

        return view;
    }

}
