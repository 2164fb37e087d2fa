package miterio;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.WindowManager;

/**
 * A full-screen light. activity is its host, set on attach, before onCreate.
 */
public class BaseFlashFragment extends Fragment {
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    protected float getWindowBrightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Overrides only the host window's brightness, 0..1, not the system setting.
     */
    protected void setWindowBrightness(float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
