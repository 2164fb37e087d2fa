/*
 * Checks the code PlayServicesChecker.checkAvailability returns for com.google.android.gms in each
 * state the test sets up. Not installed gives 1, and not installed with an install session open
 * for it gives 18. Installed below minVersion gives 2, installed but disabled gives 3, and
 * installed at minVersion and enabled gives 0. installPlayServices puts the package with the
 * chosen version and enabled flag into Robolectric's package manager.
 */
package miterio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesCheckerTest {
    private static final String GMS = "com.google.android.gms";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void missingGivesOne() {
        assertEquals(1, PlayServicesChecker.getInstance().checkAvailability(app));
    }

    @Test
    public void missingWhileInstallingGivesUpdating() throws Exception {
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(GMS);
        // Only a session is created and no package is installed, so 18 rather than 1 can come only
        // from the installer's session list.
        app.getPackageManager().getPackageInstaller().createSession(params);

        assertEquals(18, PlayServicesChecker.getInstance().checkAvailability(app));
    }

    @Test
    public void olderThanMinimumGivesTwo() {
        // One below minVersion is the highest version that must still be refused.
        installPlayServices(PlayServicesChecker.minVersion - 1, true);

        assertEquals(2, PlayServicesChecker.getInstance().checkAvailability(app));
    }

    @Test
    public void disabledGivesThree() {
        // At exactly minVersion the version check passes, so only the disabled flag can lead to 3.
        installPlayServices(PlayServicesChecker.minVersion, false);

        assertEquals(3, PlayServicesChecker.getInstance().checkAvailability(app));
    }

    @Test
    public void presentGivesSuccess() {
        installPlayServices(PlayServicesChecker.minVersion, true);

        assertEquals(0, PlayServicesChecker.getInstance().checkAvailability(app));
    }

    private void installPlayServices(int versionCode, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = GMS;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GMS;
        info.applicationInfo.enabled = enabled;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
