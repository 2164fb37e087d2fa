/*
 * Stores and reads int values in a named private preferences file. getInstance keeps one helper
 * per process, and each call reloads prefs for the file it names.
 */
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
			// The application context is kept so that the cached instance does not hold on to an
			// Activity.
			instance = new PrefsHelper(context.getApplicationContext());
		}

		return instance;
	}

	public void putInt(String filename, String key, int value) {
		// commit writes synchronously, and getInt gives 0 for an absent key.
		prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		prefs.edit().putInt(key, value).commit();
	}

	public int getInt(String filename, String key) {
		prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return prefs.getInt(key, 0);
	}
}
