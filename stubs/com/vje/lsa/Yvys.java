/*
 * Stand-in for the Mobvista (Mobojoy) SDK's setup call, under the name that AdsInitializer uses;
 * the SDK is not served here (see com.vje.ra.Oj): it logs that it was called.
 */
package com.vje.lsa;

import android.content.Context;
import android.util.Log;

public class Yvys {
    public static void init(Context context) {
        Log.i("Yvys", "init " + context.getPackageName());
    }
}
