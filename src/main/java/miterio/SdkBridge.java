package miterio;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The API 23 app-op calls behind CompatFacade. Only to be called on API 23 and above.
 */
class SdkBridge {
    private SdkBridge() {
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteOp(Context context, String op, int uid, String packageName) {
        return context.getSystemService(AppOpsManager.class).noteOp(op, uid, packageName);
    }

    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        return context.getSystemService(AppOpsManager.class).noteProxyOp(op, proxiedPackageName);
    }
}
