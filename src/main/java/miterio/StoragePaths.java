/*
 * Captures the app's absolute cache and files directory paths once, at construction; later changes
 * are not picked up.
 */
package miterio;

import android.content.Context;

public class StoragePaths {

    public static final String TAG = StoragePaths.class.getSimpleName();

    private String cacheDir;

    private String filesDir;

    public StoragePaths(Context context) {
        cacheDir = context.getCacheDir().getAbsolutePath();
        filesDir = context.getFilesDir().getAbsolutePath();


    }


}
