/*
 * Sets up the shared ImageLoader singleton on first request with a 10 MB cache (10 * 1024 * 1024 =
 * 10,485,760 bytes), then returns it. The check is repeated inside the class lock so that
 * concurrent first callers do not both run initialization.
 */
package miterio;

import android.content.Context;

public class ImageLoaderInitializer {
	private static boolean initialized = false;
	private static boolean firstRun = true;

	private static void initImageLoader(Context context) {
		ImageLoaderConfig.ImageLoaderConfigBuilder builder = new ImageLoaderConfig.ImageLoaderConfigBuilder(context);
		ImageLoaderConfig config = builder.cacheSize(10 * 1024 * 1024).build();
		ImageLoader.getInstance().init(config);
	}

	public static ImageLoader getImageLoader(Context context) {
		if (firstRun && !initialized) {
			synchronized (ImageLoaderInitializer.class) {
				if (firstRun && !initialized) {
					initImageLoader(context);
					initialized = true;
				}
			}
		}

		return ImageLoader.getInstance();
	}
}
