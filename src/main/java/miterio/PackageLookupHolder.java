/*
 * Keeps one PackageLookup per process, created on the first call and reused afterwards, so later
 * calls ignore their context.
 */
package miterio;

import android.content.Context;

public class PackageLookupHolder {

    private static PackageLookupHolder INSTANCE = new PackageLookupHolder();

    private PackageLookup packageLookup = null;

    public static PackageLookup get(final Context context) {
        return INSTANCE.getLookup(context);
    }

    public synchronized PackageLookup getLookup(final Context context) {
        if (packageLookup == null) {
            Context ctx = context;
            // The application context is preferred because the cached lookup outlives the caller;
            // the given context is used only when it has none.
            if (context.getApplicationContext() != null) {
                ctx = context.getApplicationContext();
            }
            packageLookup = new PackageLookup(ctx);
        }
        return packageLookup;
    }

}
