package miterio;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * The activity's fragments, through the platform's FragmentManager.
 */
public class FragmentHelper {
    private final FragmentManager manager;

    public FragmentHelper(Activity activity) {
        this.manager = activity.getFragmentManager();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager);
    }

    /**
     * The fragment shown in that container, or null.
     */
    public Fragment findFragment(int containerId) {
        return manager.findFragmentById(containerId);
    }
}
