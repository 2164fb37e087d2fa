package miterio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

abstract class ViewFactory implements LayoutInflater.Factory2 {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /**
     * Creates the view through the LayoutInflater: a bare name is tried under each framework
     * prefix in turn, a dotted name as it is. Null when no class can be made.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // createView builds with the inflater's own context, so the clone makes that the given one.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        if (name.indexOf('.') != -1) {
            return create(inflater, name, null, attrs);
        }
        for (String prefix : PREFIXES) {
            View view = create(inflater, name, prefix, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    protected abstract View createView(View parent, String name, Context context,
                                       AttributeSet attrs);

    private static View create(LayoutInflater inflater, String name, String prefix,
                               AttributeSet attrs) {
        try {
            return inflater.createView(name, prefix, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InflateException e) {
            return null;
        }
    }
}
