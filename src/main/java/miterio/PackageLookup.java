/*
 * Thin wrapper over the context's PackageManager: both lookups pass the package name and flags
 * through unchanged and let NameNotFoundException propagate when no such package is found.
 */
package miterio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * An utility class using to get PackageInfo¡¢ApplicationInfo of a package.
 */
public class PackageLookup {

    /**
     * The context is kept as given; PackageLookupHolder hands in the application context when one
     * exists.
     */
    protected final Context context;

    public PackageLookup(final Context context) {
        this.context = context;
    }

    public ApplicationInfo getAppInfo(final String pkgName, final int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(pkgName, flags);
    }

    public PackageInfo getPackageInfo(final String pkgName, final int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(pkgName, flags);
    }
}
