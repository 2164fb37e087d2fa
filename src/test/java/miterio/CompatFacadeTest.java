/*
 * Checks CompatFacade's app-op calls against Robolectric's AppOpsManager. The camera permission
 * maps to OPSTR_CAMERA, and noteOp answers MODE_ALLOWED while recording one camera op for this uid
 * and package. After the mode is set to ignored, noteProxyOp answers MODE_IGNORED.
 */
package miterio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatFacadeTest {

    @Test
    public void onApi35AnswersThroughTheAppOpCalls() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        int uid = Process.myUid();
        String packageName = app.getPackageName();

        assertEquals(AppOpsManager.OPSTR_CAMERA, CompatFacade.permissionToOp(Manifest.permission.CAMERA));
        assertEquals(AppOpsManager.MODE_ALLOWED,
                CompatFacade.noteOp(app, AppOpsManager.OPSTR_CAMERA, uid, packageName));
        // The camera op shows up here only after noteOp has recorded it, so a size of 1 shows the
        // note reached AppOpsManager.
        assertEquals(1, appOps.getOpsForPackage(uid, packageName,
                new String[] {AppOpsManager.OPSTR_CAMERA}).get(0).getOps().size());

        // Changes the mode so noteProxyOp's answer must come from the app-op service; an answer
        // fixed at allowed would fail.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, uid, packageName,
                AppOpsManager.MODE_IGNORED);
        assertEquals(AppOpsManager.MODE_IGNORED,
                CompatFacade.noteProxyOp(app, AppOpsManager.OPSTR_CAMERA, packageName));
    }
}
