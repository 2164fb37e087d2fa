/*
 * Saves the raw config string under one key in a private shared-preferences file and reads it
 * back; loadConfig returns null when nothing has been saved.
 */
package miterio;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigCache extends ServiceComponent {
    private SharedPreferences prefs;

    public AdConfigCache(Context context) {
        super(context);
        prefs = context.getSharedPreferences("hm_ads_pref", Context.MODE_PRIVATE);
    }

    public void saveConfig(String raw) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ad_config", raw);
        // commit blocks until the write finishes and returns whether it succeeded, but that result
        // is ignored here.
        editor.commit();
    }

    public String loadConfig() {
        return prefs.getString("ad_config", null);
    }
}
