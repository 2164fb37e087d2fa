package miterio;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters that go with the analytics events.
 */
public class ChannelUtil {

    /**
     * The channel the app came through (the installer's package, "unknown" when none) and its
     * version; a new map each call, for the caller to add to.
     */
    public static Map<String, Object> getChannelParams(Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        params.put("channel", installer == null ? "unknown" : installer);
        params.put("version", PackageUtils.getVersionName(context, context.getPackageName()));
        return params;
    }

    /**
     * The channel parameters and the device's model and API level.
     */
    public static Map<String, Object> getReportParams(Context context) {
        Map<String, Object> params = getChannelParams(context);
        params.put("model", Build.MODEL);
        params.put("sdk", Build.VERSION.SDK_INT);
        return params;
    }
}
