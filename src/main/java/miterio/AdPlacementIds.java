package miterio;

import android.content.Context;

/**
 * Placement ids of the app's ad groups, as assets/config/ad_config.json names them.
 */
public class AdPlacementIds {
    private static final int MAIN_NATIVE = 10001;

    /**
     * The native group of the main screen.
     */
    public static int getFallbackPlacementId(Context context) {
        return MAIN_NATIVE;
    }
}
