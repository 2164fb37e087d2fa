package miterio;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	private SharedPreferences prefs;
	private Context context;

	private static PrefsHelper instance = null;

	public PrefsHelper(Context context) {
		super();
		this.context = context;
	}

	public static PrefsHelper getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the singleton never keeps an Activity alive.
			instance = new PrefsHelper(context.getApplicationContext());
		}

		return instance;
	}

	public void putInt(String filename, String key, int value) {
		// Mode 0 is MODE_PRIVATE. commit writes synchronously, and getInt gives 0 for an absent
		// key.
		prefs = context.getSharedPreferences(filename, 0);
		prefs.edit().putInt(key, value).commit();
	}

	public int getInt(String filename, String key) {
		prefs = context.getSharedPreferences(filename, 0);
		return prefs.getInt(key, 0);
	}
}
