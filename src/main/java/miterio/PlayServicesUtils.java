package miterio;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

public class PlayServicesUtils {
    public static final int VERSION_CODE = 10084000;

    private static final String PACKAGE_NAME = "com.google.android.gms";

    private PlayServicesUtils() {
    }

    /**
     * 0 when usable, 1 when not installed, 2 when older than VERSION_CODE, 3 when disabled.
     */
    public static int getStatus(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.versionCode < VERSION_CODE) {
            return 2;
        }
        if (!info.applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }

    /**
     * Status 18 is an update in progress. A missing package (1) counts as updating while the
     * package installer holds a session for it.
     */
    public static boolean isUpdating(Context context, int status) {
        if (status == 18) {
            return true;
        }
        if (status == 1) {
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            for (PackageInstaller.SessionInfo session : installer.getAllSessions()) {
                if (PACKAGE_NAME.equals(session.getAppPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
