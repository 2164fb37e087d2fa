/*
 * Queries the PackageManager about another app: whether it is enabled, its version name, and
 * whether it has a launcher entry. Lookup failures are caught and turned into defaults, so an
 * unknown package gives false or an empty string.
 */
package miterio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
	public static boolean isPackageEnabled(Context ctx, String packageName) {
		PackageManager pm = ctx.getPackageManager();
		boolean status = false;

		try {
			// A missing package throws NameNotFoundException here and skips to the catch, so
			// status stays false.
			pm.getPackageInfo(packageName, 0);
			int state = pm.getApplicationEnabledSetting(packageName);
			// DEFAULT means the manifest's own setting, which is treated as enabled here.
			status = state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
					|| state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		} catch (Exception e) {
			// Package doesn't exist
		}

		return status;
	}

	public static String getVersionName(Context ctx, String packageName) {
		PackageManager pm = ctx.getPackageManager();
		String versionName = "";

		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			// versionName can itself be null if the app declares none.
			versionName = pi.versionName;
		} catch (Exception e) {
			// Package doesn't exist
		}

		return versionName;
	}

	public static boolean hasLaunchIntent(Context ctx, String packageName) {
		// This is null both when the package is absent and when it has no launcher activity.
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
		return intent != null;
	}

	public static boolean isFlashlightInstalled(Context ctx) {
		return hasLaunchIntent(ctx, "com.metashow.flashlight");
	}
}
