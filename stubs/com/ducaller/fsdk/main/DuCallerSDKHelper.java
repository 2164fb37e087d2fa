/*
 * Stand-in for the DuCaller SDK's setup call, which is not served here: it logs the placement
 * config it is given.
 */
package com.ducaller.fsdk.main;

import android.content.Context;
import android.util.Log;

public class DuCallerSDKHelper {
    public static void init(Context context, String placementConfig) {
        Log.i("DuCallerSDKHelper", "init " + placementConfig);
    }
}
