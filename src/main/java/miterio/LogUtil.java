/*
 * Thin wrapper that sends warnings to Android's Log at WARN level.
 */
package miterio;

import android.util.Log;

public class LogUtil {



    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
