/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each getter gives its
 * default when the key was never written, and each setter writes one key with commit, which
 * finishes the write before returning.
 */
package miterio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. Defaults: mode 0 (steady light), light on at launch, sound on, ads on.
 */
public class FlashPrefs {
    private static final String FILE = "flashlight_settings";

    /**
     * The file is looked up on each call instead of being held, so every method needs a Context.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * 0 steady light, 1 screen light, 2 strobe, 3 warning lights, 4 police lights.
     */
    public static int getDefaultMode(Context context) {
        // The stored number comes back as it is; nothing here checks that it lies in the range 0
        // to 4.
        return prefs(context).getInt("default_mode", 0);
    }

    public static void setDefaultMode(Context context, int mode) {
        // commit blocks the calling thread until the write is stored, and returns whether it
        // worked; that result is ignored here.
        prefs(context).edit().putInt("default_mode", mode).commit();
    }

    public static boolean isLightDefaultOn(Context context) {
        return prefs(context).getBoolean("light_default_on", true);
    }

    public static void setLightDefaultOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("light_default_on", on).commit();
    }

    public static boolean isSoundOn(Context context) {
        return prefs(context).getBoolean("sound_on", true);
    }

    public static void setSoundOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("sound_on", on).commit();
    }

    /**
     * No method here writes this key, so it reads true unless something else writes it.
     */
    public static boolean isAdSwitchOn(Context context) {
        return prefs(context).getBoolean("ad_switch_on", true);
    }

    /**
     * Whether an ad was shown since the launch.
     */
    public static boolean hasEffectiveAd(Context context) {
        return prefs(context).getBoolean("has_effective_ad", false);
    }

    public static void setHasEffectiveAd(Context context, boolean shown) {
        prefs(context).edit().putBoolean("has_effective_ad", shown).commit();
    }

    public static void setLockscreenSwitchOn(Context context, boolean on) {
        prefs(context).edit().putBoolean("lockscreen_switch_on", on).commit();
    }
}
