/*
 * Looks up SharedPreferences methods by reflection once, at class load. commitOrApply tries the
 * reflected apply first. If that method is absent or the call throws, it falls back to commit on
 * API 8 (FROYO) and below, or to a direct apply above that.
 */
package miterio;

import android.content.SharedPreferences;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class PrefsCompat {
	private static Method applyMethod;
	private static Method getStringSetMethod;
	private static Method putStringSetMethod;

	static {
		try {
			applyMethod = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException e) {
			// null marks that the platform lacks apply, which skips the reflective attempt.
			applyMethod = null;
		}

		try {
			getStringSetMethod = SharedPreferences.class.getMethod("getStringSet", String.class, Set.class);
			putStringSetMethod = SharedPreferences.Editor.class.getMethod("putStringSet", String.class, Set.class);
		} catch (NoSuchMethodException e) {
			getStringSetMethod = null;
			putStringSetMethod = null;
		}
	}

	public static void commitOrApply(SharedPreferences.Editor editor) {
		if (applyMethod != null) {
			try {
				applyMethod.invoke(editor);
				// Returns here so that the edit is not written a second time by the fallback.
				return;
			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}
		}

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
