/*
 * Sends a once-a-day analytics event while light on launch is off, and keeps the last reported day
 * in its own preferences file.
 */
package miterio;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyLightReporter {

    /**
     * Reports "default_light_off" when light on at launch is off, at most once a calendar day.
     */
    public static void reportDefaultLightOff(Context context) {
        if (FlashPrefs.isLightDefaultOn(context)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("daily_report", Context.MODE_PRIVATE);
        // Gives the local calendar day as eight digits; Locale.US keeps the digits ASCII on any
        // device locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("light_off_day", null))) {
            StatsReporter.getInstance(context).reportEvent("flashlight", "default_light_off", 1);
            // Stored only after reporting; commit writes before returning.
            prefs.edit().putString("light_off_day", today).commit();
        }
    }
}
