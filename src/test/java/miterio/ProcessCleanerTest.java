/*
 * Checks ProcessCleaner's clean and load paths on Robolectric's ActivityManager. setUp resets the
 * static instance fields of ProcessCleaner, LockerManager and AdManager by reflection, so
 * getInstance builds each one with this test's application. Without the permissions, a clean of
 * three packages should still report 3, kill nothing and store the last clean time. The load test
 * expects each running package once, in first-seen order, on a thread other than the test's.
 */
package miterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ProcessCleanerTest {
    private Application app;
    private ActivityManager activityManager;

    /**
     * The singletons keep the first context they see, so each test starts them on its own.
     */
    @Before
    public void setUp() {
        // The field names must match the static fields exactly; if one is renamed, setStaticField
        // throws here.
        ReflectionHelpers.setStaticField(ProcessCleaner.class, "instance", null);
        ReflectionHelpers.setStaticField(LockerManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Test
    public void cleanWithoutKillPermissionRecordsTheCleanAndKillsNothing() {
        // Clearing requestedPermissions leaves the app with no permissions, the one needed to kill
        // background processes included.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = null;

        int killed = ProcessCleaner.getInstance(app)
                .cleanProcesses(Arrays.asList("com.example.a", "com.example.b", "com.example.c"));

        // The count is the list's size even though nothing was killed. getBackgroundPackage holds
        // the last package passed to killBackgroundProcesses, so null shows it was never called.
        assertEquals(3, killed);
        assertNull(shadowOf(activityManager).getBackgroundPackage());
        assertTrue(app.getSharedPreferences(LockerManager.PREFS_NAME, Context.MODE_PRIVATE)
                .contains(LockerManager.KEY_LAST_CLEAN_TIME));
    }

    @Test
    public void loadRunningAppsHandsEachRunningPackageOnceFromAnotherThread() throws Exception {
        // Both processes list com.example.shared, yet the expected list has it once, right after
        // com.example.a: repeats are dropped and first-seen order is kept.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.a", 1,
                        new String[] {"com.example.a", "com.example.shared"}),
                new ActivityManager.RunningAppProcessInfo("com.example.b", 2,
                        new String[] {"com.example.b", "com.example.shared"})));
        final AtomicReference<List<String>> packages = new AtomicReference<List<String>>();
        final AtomicReference<Thread> thread = new AtomicReference<Thread>();
        // The callback runs on another thread; the latch makes the test wait for it, and the
        // AtomicReferences make its values visible here.
        final CountDownLatch loaded = new CountDownLatch(1);

        ProcessCleaner.getInstance(app).loadRunningApps(new ProcessCleaner.AppLoadCallback() {
            @Override
            public void onAppsLoaded(List<String> packageList, List<Drawable> icons) {
                packages.set(packageList);
                thread.set(Thread.currentThread());
                loaded.countDown();
            }
        });

        // await gives false after 5 seconds without a callback, failing the test instead of
        // hanging it.
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("com.example.a", "com.example.shared", "com.example.b"),
                packages.get());
        // Shows the callback did not run on the test thread.
        assertNotSame(Thread.currentThread(), thread.get());
    }
}
