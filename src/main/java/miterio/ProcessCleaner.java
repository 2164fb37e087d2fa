/*
 * Gathers the package list from AdManager, with up to eight icons, on a background task, and stops
 * background processes for a given list. getInstance creates one instance on the application
 * context, under a class lock, with a volatile field. cleanProcesses first calls LockerManager's
 * beforeClean, then kills each package and returns a count.
 */
package miterio;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ProcessCleaner {
	private Context context;
	private static volatile ProcessCleaner instance;

	public static ProcessCleaner getInstance(Context context) {
		if (instance == null) {
			synchronized (ProcessCleaner.class) {
				if (instance == null) {
					instance = new ProcessCleaner(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	private ProcessCleaner(Context context) {
		super();
		this.context = context;
	}

	public void loadRunningApps(final AppLoadCallback callback) {
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Runs on the TaskExecutor's thread, and the callback below is invoked on that
				// same thread.
				List<String> processes = AdManager.getInstance(context).getPackageList();

				List<Drawable> icons = new ArrayList<Drawable>();
				PackageManager pm = context.getPackageManager();
				// Only the first eight packages get icons, and packages without one are dropped,
				// so icons can be shorter than the list and indexes need not line up. For example,
				// ten packages with one unknown give seven icons.
				for (int i = 0; i < processes.size() && i < 8; i++) {
					Drawable icon = loadAppIcon(pm, processes.get(i));
					if (icon != null) {
						icons.add(icon);
					}
				}

				if (callback != null) {
					callback.onAppsLoaded(processes, icons);
				}
			}
		});

	}

	public Drawable loadAppIcon(PackageManager pm, String packageName) {
		Drawable drawable = null;
		try {
			// An uninstalled package throws NameNotFoundException, leaving the result null.
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			drawable = info.loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {

		}

		return drawable;
	}

	public interface AppLoadCallback {
		void onAppsLoaded(List<String> packageList, List<Drawable> icons);
	}
	
	public boolean isSupported() {
		return false;
	}
	
	public int cleanProcesses(List<String> list) {
		LockerManager.getInstance(context).beforeClean();
		return killProcesses(list);
	}
	
	private int killProcesses(List<String> list) {
		int killed = 0;
		// A null or empty list gives 0.
		if (list == null || list.isEmpty()) {
			return killed;
		}

		// 没有 KILL_BACKGROUND_PROCESSES 权限时，不杀进程，直接返回列表大小
		if (context.getPackageManager().checkPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			if (LogConfig.enabled) {
				LogConfig.log("ChargeCleaner", "permission KILL_BACKGROUND_PROCESSES is not granted");
			}
			killed = list.size();
			return killed;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (String processPkgName : list) {
			try {
				am.killBackgroundProcesses(processPkgName);
				// The count rises only when the call does not throw; for example, five packages
				// with one failure give 4.
				killed++;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return killed;
	}
}
