/*
 * Singleton that returns the status from PlayServicesUtils.getStatus, except that it returns 18
 * when PlayServicesUtils.isUpdating is true for that status.
 */
package miterio;

import android.content.Context;

public class PlayServicesChecker {

    /**
     * Copied from PlayServicesUtils.VERSION_CODE.
     */
    public final static int minVersion = PlayServicesUtils.VERSION_CODE;

    private final static PlayServicesChecker INSTANCE = new PlayServicesChecker();

    PlayServicesChecker() {
    }

    public static PlayServicesChecker getInstance() {
        return INSTANCE;
    }

    public int checkAvailability(final Context context) {
        int result = PlayServicesUtils.getStatus(context);
        if (PlayServicesUtils.isUpdating(context, result)) {
            result = 18;
        }
        return result;
    }

}
