/*
 * Sends debug messages to the platform log while the shared flag is true.
 */
package miterio;

import android.util.Log;

public class LogConfig {
    public static boolean enabled = true;

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
