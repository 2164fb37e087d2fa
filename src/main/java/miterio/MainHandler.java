/*
 * Handler base bound to the main looper, whichever thread constructs it.
 */
package miterio;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandler  extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
