/*
 * Lists the packages loaded in running processes through one process-wide instance. getInstance
 * keeps the application context rather than the caller's, so the instance keeps no activity alive.
 * The first call creates the instance, and later calls ignore their context.
 */
package miterio;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager instance;

    private final Context context;

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The packages loaded in the running processes, each listed once, in the order first seen.
     */
    public List<String> getPackageList() {
        List<String> packages = new ArrayList<String>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses gives null when no process is running.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return packages;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            for (String packageName : process.pkgList) {
                // Keeps first-seen order without repeats: pkgList {a, b} followed by {b, c} gives
                // [a, b, c].
                if (!packages.contains(packageName)) {
                    packages.add(packageName);
                }
            }
        }
        return packages;
    }
}
