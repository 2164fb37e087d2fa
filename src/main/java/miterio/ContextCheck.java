/*
 * Guards code that needs a Context: a null one fails at once with IllegalArgumentException.
 */
package miterio;

import android.content.Context;

class ContextCheck {
    private ContextCheck() {
    }

    public static void check(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }
}
