/*
 * Carries the memory-cache size, in bytes, that ImageLoader.init reads; build copies whatever size
 * the builder holds.
 */
package miterio;

import android.content.Context;

public class ImageLoaderConfig {
    final int cacheSize;

    private ImageLoaderConfig(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public static class ImageLoaderConfigBuilder {
        private int cacheSize;

        /**
         * The context is taken but not kept.
         */
        public ImageLoaderConfigBuilder(Context context) {
        }

        /**
         * Upper bound of the memory cache, in bytes of bitmap data.
         */
        public ImageLoaderConfigBuilder cacheSize(int bytes) {
            this.cacheSize = bytes;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(cacheSize);
        }
    }
}
