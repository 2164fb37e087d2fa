package com.daldato.flashlight;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import miterio.AdPlacementIds;
import miterio.AdsInitializer;
import miterio.ObjectProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests ask of Robolectric, the app's host here.
 */
public final class Host {

    /** A phone with a back camera and its flash. */
    static void addCameraFlash() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Lets background work run, running what it posts to the main thread, until the condition
     * holds or 5 s of real time have passed.
     */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the ad module has read its config, as it has long before the main screen asks. */
    static void awaitAdConfig() throws InterruptedException {
        runUntil(() -> AdsInitializer.getInstance().findAdModule(
                AdPlacementIds.getFallbackPlacementId(RuntimeEnvironment.getApplication())) != null);
    }

    /** Drops what a process keeps in static fields: the ad initializer and the shared components. */
    public static void newProcess() throws Exception {
        Field instance = AdsInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field cache = ObjectProvider.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
