/*
 * Stand-in for the Flurry analytics SDK, which is not served here: it logs each event with its
 * parameters and sends nothing.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {

    public static void onEvent(String eventId, Map<String, String> parameters) {
        Log.i("FlurryAgent", "onEvent " + eventId + " " + parameters);
    }
}
