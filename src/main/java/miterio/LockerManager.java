/*
 * Keeps one instance for the whole process, built on the application context, and records in its
 * own preferences file when a clean last started.
 */
package miterio;

import android.content.Context;

public class LockerManager {
    static final String PREFS_NAME = "locker";
    static final String KEY_LAST_CLEAN_TIME = "last_clean_time";

    private static LockerManager instance;

    private final Context context;

    private LockerManager(Context context) {
        this.context = context;
    }

    public static synchronized LockerManager getInstance(Context context) {
        if (instance == null) {
            // The application context is held instead of the caller's, so an activity passed in is
            // not kept alive by the single instance.
            instance = new LockerManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Records the time of the clean, in milliseconds, and does nothing else.
     */
    public void beforeClean() {
        // apply updates memory at once and writes to disk in the background, so the caller is not
        // blocked.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_CLEAN_TIME, System.currentTimeMillis()).apply();
    }
}
