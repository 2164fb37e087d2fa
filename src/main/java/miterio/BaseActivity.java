package miterio;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * An activity that shows its fragments through a FragmentHelper.
 */
public class BaseActivity extends Activity {
    private FragmentHelper fragmentHelper;

    public FragmentHelper getFragmentHelper() {
        if (fragmentHelper == null) {
            fragmentHelper = new FragmentHelper(this);
        }
        return fragmentHelper;
    }

    /**
     * Back takes the last fragment transaction back before it leaves, whatever the host's own
     * back does.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getFragmentManager();
        if (manager.isStateSaved() || !manager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
