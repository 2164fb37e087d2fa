/*
 * Stand-in for the DU ad SDK's setup call, which is not served here (see DuNativeAd): it logs
 * the placement config it is given.
 */
package com.duapps.ad.base;

import android.content.Context;
import android.util.Log;

public class DuAdNetwork {
    public static void init(Context context, String placementConfig) {
        Log.i("DuAdNetwork", "init " + placementConfig);
    }
}
