package miterio;

import android.content.Context;

/**
 * What the library sets up before its modules load: the shared image loader that ads show their
 * images with.
 */
public class SdkBootstrap {

    public static void init(Context context) {
        ImageLoaderInitializer.getImageLoader(context);
    }
}
