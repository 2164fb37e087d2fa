/*
 * Keeps a static reference to itself, registers PackageChangeReceiver for package added and
 * removed broadcasts, and starts ad setup with a listener that only logs. getInstance gives null
 * until onCreate has run, so nothing should call it before the application is created.
 */
package com.daldato.flashlight;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import miterio.AdsConfig;
import miterio.AdsInitializer;
import miterio.Logger;
import miterio.ReadyListener;

public class FlashlightApp extends Application {
    private static final String TAG = "FlashlightApp";
    private static FlashlightApp instance;

    public static FlashlightApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything reached from the steps below already sees this instance.
        instance = this;
        // Registered here, not in the manifest: since API 26 a manifest receiver gets no package
        // broadcasts.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry the package as a package: URI, and a filter with no data scheme
        // matches none of them.
        packageFilter.addDataScheme("package");
        registerReceiver(new PackageChangeReceiver(), packageFilter);
        AdsInitializer.getInstance().init(this, new AdsConfig(), new ReadyListener() {
            @Override
            public void onReady() {
                Logger.debug(TAG, "ads ready");
            }
        });
    }

    /**
     * Whether the device has a camera flash, asked each time.
     */
    public boolean isEnabled() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
