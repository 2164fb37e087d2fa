/*
 * Scales dip by screen density: 10 dip at density 1.5 gives 15.0, plus 0.5, which casts to 15.
 */
package miterio;

import android.content.Context;

public class DisplayUtils {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5F);
    }
}
