/*
 * Turns each package broadcast into a call on every listener in one static list that all receiver
 * instances share. Listeners registered before or after the receiver is created are reached alike.
 */
package com.daldato.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * FlashlightApp registers it for package added and removed broadcasts; it hands each to the
 * registered listeners.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    public static final int EVENT_ADDED = 1;
    public static final int EVENT_REMOVED = 2;

    /**
     * Copy-on-write lets register and unregister run during dispatch: onReceive walks a snapshot,
     * so a change made mid-loop affects only later broadcasts.
     */
    private static final CopyOnWriteArrayList<PackageChangeListener> listeners = new CopyOnWriteArrayList<PackageChangeListener>();

    public interface PackageChangeListener {
        /**
         * tag is the package's uid, -1 when the broadcast has none.
         */
        void onPackageEvent(Context context, String packageName, int tag, int packageEvent);
    }

    public static void register(PackageChangeListener listener) {
        // addIfAbsent keeps a listener that registers twice from being called twice per broadcast.
        listeners.addIfAbsent(listener);
    }

    public static void unregister(PackageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than ACTION_PACKAGE_ADDED counts as removed, since the filter admits
        // only these two.
        int event = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? EVENT_ADDED : EVENT_REMOVED;
        String packageName = intent.getData().getSchemeSpecificPart();
        int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
        for (PackageChangeListener listener : listeners) {
            listener.onPackageEvent(context, packageName, uid, event);
        }
    }
}
